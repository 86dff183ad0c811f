/*
 * Holds one promoted app: a numeric app id, name, description, package name and title, and its
 * icon both as a URL and as a Bitmap. The two icon fields are set separately, so one can be null
 * while the other is set.
 */
package com.nd.commplatform.entry;

import android.graphics.Bitmap;

/**
 * An app the platform promotes.
 */
public class NdAppPromotion {
    int appId;
    String appName;
    String iconUrl;
    /**
     * Not loaded from iconUrl here; it stays null until a caller stores an image with setIcon.
     */
    Bitmap icon;
    String description;
    String packageName;
    /**
     * Written by setTitle only; no getter reads it back.
     */
    String title;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
