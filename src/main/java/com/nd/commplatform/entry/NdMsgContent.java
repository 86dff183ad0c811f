package com.nd.commplatform.entry;

/**
 * The text of a message to send.
 */
public class NdMsgContent {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Same as getContent.
     */
    public String getText() {
        return content;
    }
}
