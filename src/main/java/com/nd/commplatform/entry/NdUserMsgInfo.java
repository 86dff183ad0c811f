package com.nd.commplatform.entry;

/**
 * A message from a user in the message list.
 */
public class NdUserMsgInfo {
    NdBaseUserInfo userInfo;
    String avatarUrl;
    String time;
    String nickName;
    String uin;
    String content;
    boolean read;
    NdMsgContent msgContent;

    public NdBaseUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NdBaseUserInfo userInfo) {
        this.userInfo = userInfo;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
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

    public NdMsgContent getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(NdMsgContent msgContent) {
        this.msgContent = msgContent;
    }
}
