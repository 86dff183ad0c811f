/*
 * Exit confirmation. The constructor decides whether to build a dialog with ExitContent inside,
 * and showView displays it and sets the shared isExitShowing flag. Subclasses receive onComplete
 * once the user closes the content.
 */
package com.nd.commplatform;

import android.content.Context;

import com.nd.commplatform.feedback.PageDialog;

public abstract class NdPageCallbackListener$OnExitCompleteListener
{
	PageDialog dialogView;
    public abstract void onComplete();

    public NdPageCallbackListener$OnExitCompleteListener(Context context)
    {
        // No exit dialog is built while a pause dialog is showing.
        if (NdPageCallbackListener.isPauseShowing || dialogView != null && dialogView.isShowing())
            return;
        // A set exit flag is consumed here: it is cleared and no dialog is built, so the next
        // construction builds one.
        if (NdPageCallbackListener.isExitShowing)
        {
            NdPageCallbackListener.isExitShowing = false;
            return;
        } else
        {
            dialogView = new NdPageCallbackListener$OnExitCompleteListener$ExitDialog(this, context);
            dialogView.setContentView(new NdPageCallbackListener$OnExitCompleteListener$ExitContent(this, context));
            return;
        }
    }

    public void showView()
    {
        // Does nothing if the constructor built no dialog.
        if (dialogView != null)
        {
            dialogView.show();
            NdPageCallbackListener.isExitShowing = true;
        }
    }

}
