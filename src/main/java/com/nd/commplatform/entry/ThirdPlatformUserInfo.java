package com.nd.commplatform.entry;

/**
 * A user of a third-party platform that can be invited.
 */
public class ThirdPlatformUserInfo {
    String userId;
    boolean invited;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }
}
