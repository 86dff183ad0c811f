/*
 * Keeps the feedback menu items together with a new-reply flag, the latest reply time, the raw
 * JSON text and two key strings. Each setter stores its value unchecked, and the two boolean
 * readers at the end both read one flag.
 */
package com.nd.commplatform.entry;

import java.util.List;

/**
 * The feedback menu and its reply state.
 */
public class FeedbackMenuList {
    /**
     * A raw List, so the element type is not checked when items are stored; readers must cast what
     * they take out.
     */
    List menuItems;
    /**
     * False until setHasNewReply(true) is called, so a list that was never filled reports no new
     * reply.
     */
    boolean hasNewReply;
    String latestReplyTime;
    /**
     * Written by setRawJson only; no getter here reads it back.
     */
    String rawJson;
    String storageKey;
    String requestKey;

    public List getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List menuItems) {
        this.menuItems = menuItems;
    }

    public void setHasNewReply(boolean hasNewReply) {
        this.hasNewReply = hasNewReply;
    }

    public String getLatestReplyTime() {
        return latestReplyTime;
    }

    public void setLatestReplyTime(String latestReplyTime) {
        this.latestReplyTime = latestReplyTime;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getStorageKey() {
        return storageKey;
    }

    public void setStorageKey(String storageKey) {
        this.storageKey = storageKey;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public boolean hasNewReply() {
        return hasNewReply;
    }

    /**
     * Same as hasNewReply.
     */
    public boolean hasUnread() {
        return hasNewReply;
    }
}
