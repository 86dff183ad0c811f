package com.nd.commplatform;

/**
 * The game's listener for changes the user made to their info on the platform pages.
 */
public abstract class NdMiscCallbackListener$OnUserInfoChangeListener
{

    public abstract void onUserInfoChanged(int changed);

}
