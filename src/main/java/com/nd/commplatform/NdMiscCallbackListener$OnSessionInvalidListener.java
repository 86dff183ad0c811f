package com.nd.commplatform;

/**
 * The game's listener for a session the server no longer accepts.
 */
public abstract class NdMiscCallbackListener$OnSessionInvalidListener
{

    public abstract void onSessionInvalid();

}
