/*
 * Pause counterpart of the exit listener. Its dialog lives in the static
 * NdPageCallbackListener.pauseDialog, shared by all instances, instead of an instance field.
 * showView displays that dialog and sets isPauseShowing.
 */
package com.nd.commplatform;

import android.content.Context;

public abstract class NdPageCallbackListener$OnPauseCompleteListener
{

    public abstract void onComplete();

    public NdPageCallbackListener$OnPauseCompleteListener(final Context context)
    {
        // No pause dialog is built while an exit dialog is up or the shared pause dialog is still
        // showing.
        if (NdPageCallbackListener.isExitShowing || NdPageCallbackListener.pauseDialog != null && NdPageCallbackListener.pauseDialog.isShowing())
            return;
        // A set pause flag is consumed: it is cleared, and only the following construction builds
        // a dialog.
        if (NdPageCallbackListener.isPauseShowing)
        {
            NdPageCallbackListener.isPauseShowing = false;
            return;
        } else
        {
            // Replaces the shared dialog, so showView on any instance shows the most recently
            // built one.
            NdPageCallbackListener.pauseDialog = new NdPageCallbackListener$OnPauseCompleteListener$PauseDialog(this, context);
            NdPageCallbackListener.pauseDialog.setContentView(new NdPageCallbackListener$OnPauseCompleteListener$PauseContent(this, context));
            return;
        }
    }

    public void showView()
    {
        if (NdPageCallbackListener.pauseDialog != null)
        {
            NdPageCallbackListener.pauseDialog.show();
            NdPageCallbackListener.isPauseShowing = true;
        }
    }

}
