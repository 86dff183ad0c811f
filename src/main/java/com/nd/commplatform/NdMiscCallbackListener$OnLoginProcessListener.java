package com.nd.commplatform;

import com.nd.commplatform.entry.NdLoginStatus;

/**
 * The game's listener for the end of a login: it gets the login status that the login left.
 */
public abstract class NdMiscCallbackListener$OnLoginProcessListener
{

    public abstract void finishLoginProcess(NdLoginStatus status);

}
