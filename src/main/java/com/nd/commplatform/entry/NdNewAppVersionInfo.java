/*
 * Describes an available app version: its name, full size, an optional patch, update type, notice
 * text and download URL, each with a plain getter and setter.
 */
package com.nd.commplatform.entry;

/**
 * A newer version of the app: 1 forced, 2 optional update; a size below 0 is unknown.
 */
public class NdNewAppVersionInfo {
    String versionName;
    /**
     * Starts at -1, so a version whose size is never set reads as unknown; as a long it can hold
     * sizes beyond the int range.
     */
    long appSize = -1;
    /**
     * Null until setPatchInfo runs, so getPatchInfo can return null and calling getSize on that
     * result would throw.
     */
    NdNewAppVersionInfo$PatchInfo patchInfo;
    /**
     * Starts at 0, which is neither of the two update types.
     */
    int updateType;
    String updateNotice;
    String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public NdNewAppVersionInfo$PatchInfo getPatchInfo() {
        return patchInfo;
    }

    public void setPatchInfo(NdNewAppVersionInfo$PatchInfo patchInfo) {
        this.patchInfo = patchInfo;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getUpdateNotice() {
        return updateNotice;
    }

    public void setUpdateNotice(String updateNotice) {
        this.updateNotice = updateNotice;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
