/*
 * Groups the two privacy settings as separate objects: who may add the user as a friend, and
 * whether paying asks for the pay password. Both start null, so each getter, aliases included,
 * returns null until its setter runs.
 */
package com.nd.commplatform.entry;

/**
 * The user's privacy settings.
 */
public class NdPermission {
    NdAddFriendPermission addFriendPermission;
    NDCanPayPassword canPayPassword;

    public NdAddFriendPermission getAddFriendPermission() {
        return addFriendPermission;
    }

    public void setAddFriendPermission(NdAddFriendPermission addFriendPermission) {
        this.addFriendPermission = addFriendPermission;
    }

    public NDCanPayPassword getCanPayPassword() {
        return canPayPassword;
    }

    public void setCanPayPassword(NDCanPayPassword canPayPassword) {
        this.canPayPassword = canPayPassword;
    }

    /**
     * Same as getAddFriendPermission.
     */
    public NdAddFriendPermission getAddFriend() {
        return addFriendPermission;
    }

    /**
     * Same as getCanPayPassword.
     */
    public NDCanPayPassword getPrivacy() {
        return canPayPassword;
    }
}
