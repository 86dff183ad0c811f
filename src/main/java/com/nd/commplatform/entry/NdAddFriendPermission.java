package com.nd.commplatform.entry;

/**
 * Who may add the user as a friend: 0 anyone, 1 confirm, 2 nobody.
 */
public class NdAddFriendPermission {
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Same as getType.
     */
    public int getValue() {
        return type;
    }
}
