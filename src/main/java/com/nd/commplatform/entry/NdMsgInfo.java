package com.nd.commplatform.entry;

/**
 * What a row of a message list shows of a system or user message: the sender's id and avatar,
 * the time, the text and whether it was read.
 */
public class NdMsgInfo {
    String uin;
    String avatarUrl;
    String time;
    String content;
    boolean read;

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
