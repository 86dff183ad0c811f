package com.nd.commplatform.entry;

/**
 * A user found by a search or shown as a stranger.
 */
public class NdStrangerUserInfo {
    NdUserInfo userInfo;

    public NdUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NdUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
