/*
 * Holds one image from the server as a Bitmap plus its checksum, type, id, owner's user id, size,
 * default flag and URL. Most fields can only be written here: only the Bitmap, the checksum and
 * the URL have getters.
 */
package com.nd.commplatform.entry;

import android.graphics.Bitmap;

/**
 * An icon or photo from the server: the image, its checksum and whose it is.
 */
public class NdIcon {
    Bitmap bitmap;
    /**
     * Set through setCheckSum but read back through getChecksum, which spells it with a lower-case
     * s.
     */
    String checkSum;
    int type;
    String id;
    String userId;
    int size;
    /**
     * Written by both setDefaultIcon and setDefault; no getter reads it.
     */
    boolean defaultIcon;
    String url;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDefaultIcon(boolean defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Same as getBitmap.
     */
    public Bitmap getImage() {
        return bitmap;
    }

    public String getChecksum() {
        return checkSum;
    }

    /**
     * Same as setDefaultIcon.
     */
    public void setDefault(boolean defaultIcon) {
        this.defaultIcon = defaultIcon;
    }
}
