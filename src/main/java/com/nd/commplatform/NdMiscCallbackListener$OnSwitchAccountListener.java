package com.nd.commplatform;

/**
 * The game's listener for leaving the account: -50 logout, -51 exit.
 */
public abstract class NdMiscCallbackListener$OnSwitchAccountListener
{

    public abstract void onSwitchAccount(int code);

}
