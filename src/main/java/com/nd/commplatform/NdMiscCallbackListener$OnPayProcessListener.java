package com.nd.commplatform;

/**
 * The listener for the result of a payment finished on the platform pages; it fires once.
 */
public abstract class NdMiscCallbackListener$OnPayProcessListener
{

    public abstract void finishPayProcess(int code);

}
