/*
 * Holds one chat message: its sender, its time and its content object. The sender and time are
 * kept as strings exactly as set.
 */
package com.nd.commplatform.entry;

/**
 * One message of a chat.
 */
public class NdTinyMsgInfo {
    String sender;
    String time;
    /**
     * The setter stores the given content object itself.
     */
    NdMsgContent msgContent;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public NdMsgContent getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(NdMsgContent msgContent) {
        this.msgContent = msgContent;
    }
}
