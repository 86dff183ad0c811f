/*
 * Wraps one NdAppPromotion; the getter returns the stored reference, which is null until set.
 */
package com.nd.commplatform.entry;

/**
 * An app a friend plays.
 */
public class NdFriendAppInfo {
    NdAppPromotion appInfo;

    public NdAppPromotion getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(NdAppPromotion appInfo) {
        this.appInfo = appInfo;
    }
}
