/*
 * Holds one friend entry as three strings: a user id, a remark and a checksum. Each plain getter
 * and setter stores or returns its value unchecked, so a null passed in is kept and returned as
 * given.
 */
package com.nd.commplatform.entry;

/**
 * A friend id with its remark and portrait checksum.
 */
public class BaseFriendInfo {
    String userId;
    String remark;
    String checksum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
