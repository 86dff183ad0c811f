/*
 * Handler that turns any Message arriving through an ExitPromotionNotify's Messenger into a call
 * to that notifier's notifyExit; the message contents are ignored.
 */
package com.nd.commplatform;

import android.os.Handler;
import android.os.Message;

class NdMiscCallbackListener$ExitPromotionNotify$NotifyHandler extends Handler
{
    final NdMiscCallbackListener$ExitPromotionNotify notifier;

    NdMiscCallbackListener$ExitPromotionNotify$NotifyHandler(NdMiscCallbackListener$ExitPromotionNotify notifier)
    {
        // The no-argument Handler constructor binds to the creating thread's Looper, so notifyExit
        // runs on that thread.
        super();
        this.notifier = notifier;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        notifier.notifyExit();
    }
}
