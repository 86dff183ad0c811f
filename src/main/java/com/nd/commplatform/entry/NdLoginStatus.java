package com.nd.commplatform.entry;

/**
 * Who is signed in: nobody, a guest (device) account or a real account.
 */
public enum NdLoginStatus {
    NotLogin, GuestLogin, AccountLogin
}
