package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdLoginStatus;

/**
 * Turns a login result code into the login status the game is told.
 */
public class LoginStatusMapper {

    /**
     * 0 is a finished login: the session's own status (guest or account). Any other code leaves
     * the user logged out.
     */
    public static NdLoginStatus toLoginStatus(int code) {
        if (code == 0) {
            return SessionManager.getInstance().getLoginStatus();
        }
        return NdLoginStatus.NotLogin;
    }
}
