/*
 * Content view of the pause dialog. finishPause cancels and clears the shared
 * NdPageCallbackListener.pauseDialog, then calls the owner's onComplete.
 */
package com.nd.commplatform;

import android.content.Context;

import com.nd.commplatform.feedback.PauseDialog;

class NdPageCallbackListener$OnPauseCompleteListener$PauseContent extends PauseDialog
{

    @Override
    public void finishPause(boolean isExit, boolean isLongContent)
    {
        NdPageCallbackListener.pauseDialog.cancel();
        NdPageCallbackListener.pauseDialog = null;
        // isPauseShowing stays true only when both arguments are true. For example, (true, true)
        // leaves it set, so the next pause listener just clears it, while (true, false) clears it
        // now.
        if (!isExit || !isLongContent)
        {
            NdPageCallbackListener.isPauseShowing = false;
        }
        listener.onComplete();
    }

	NdPageCallbackListener$OnPauseCompleteListener$PauseContent(final NdPageCallbackListener$OnPauseCompleteListener listener, Context context) {
		super(context);
		this.listener = listener;
	}
	final NdPageCallbackListener$OnPauseCompleteListener listener;
}
