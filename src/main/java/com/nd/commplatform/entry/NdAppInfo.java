package com.nd.commplatform.entry;

import android.content.Context;

/**
 * The game's app id and key, and the context init attaches.
 */
public class NdAppInfo {
    public int appId;
    public String appKey;
    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
