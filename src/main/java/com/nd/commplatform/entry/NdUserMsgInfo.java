/*
 * Extends the base message with the sender's user info, a nickname and the message content, each
 * stored as a plain field.
 */
package com.nd.commplatform.entry;

/**
 * A message from a user in the message list.
 */
public class NdUserMsgInfo extends NdMsgInfo {
    NdBaseUserInfo userInfo;
    /**
     * Kept separately from userInfo, so setting one does not change the other.
     */
    String nickName;
    NdMsgContent msgContent;

    public NdBaseUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NdBaseUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public NdMsgContent getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(NdMsgContent msgContent) {
        this.msgContent = msgContent;
    }
}
