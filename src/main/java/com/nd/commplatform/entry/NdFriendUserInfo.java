/*
 * Pairs an NdBaseUserInfo with a display text string for one friend entry; both start null and are
 * stored by reference without checks.
 */
package com.nd.commplatform.entry;

/**
 * A friend in a friend list.
 */
public class NdFriendUserInfo {
    NdBaseUserInfo userInfo;
    String displayText;

    public NdBaseUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NdBaseUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
