/*
 * Extends the base message with one name field, stored and returned as given.
 */
package com.nd.commplatform.entry;

/**
 * A system message.
 */
public class NdSysMsgInfo extends NdMsgInfo {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
