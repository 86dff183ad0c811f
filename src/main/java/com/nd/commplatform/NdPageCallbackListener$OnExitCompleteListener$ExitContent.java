/*
 * Content view of the exit dialog. Both callbacks cancel the owner's dialog and clear
 * isExitShowing, but only closeContent goes on to call onComplete.
 */
package com.nd.commplatform;

import android.content.Context;

import com.nd.commplatform.feedback.ExitGameCenterView;

class NdPageCallbackListener$OnExitCompleteListener$ExitContent extends ExitGameCenterView
{

    @Override
    public void loadContent()
    {
        listener.dialogView.cancel();
        NdPageCallbackListener.isExitShowing = false;
    }

    @Override
    public void closeContent()
    {
        listener.dialogView.cancel();
        NdPageCallbackListener.isExitShowing = false;
        // The flag is cleared before onComplete runs. This matters because an exit listener built
        // while isExitShowing is true only resets the flag and builds no dialog.
        listener.onComplete();
    }

    NdPageCallbackListener$OnExitCompleteListener$ExitContent(final NdPageCallbackListener$OnExitCompleteListener listener, Context context)
    {
        super(context);
        this.listener = listener;
    }
	final NdPageCallbackListener$OnExitCompleteListener listener;
}
