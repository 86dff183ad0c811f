/*
 * Abstract exit callback that owns a Messenger wrapping a NotifyHandler, so another component
 * holding the Messenger can trigger notifyExit with any message.
 */
package com.nd.commplatform;

import android.os.Messenger;

public abstract class NdMiscCallbackListener$ExitPromotionNotify
{

    public NdMiscCallbackListener$ExitPromotionNotify()
    {
        messenger = new Messenger(new NdMiscCallbackListener$ExitPromotionNotify$NotifyHandler(this));
    }

    public abstract void notifyExit();

    Messenger messenger;
}
