package com.nd.commplatform.entry;

/**
 * The patch of a new version, when the server offers one.
 */
public class NdNewAppVersionInfo$PatchInfo {
    int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
