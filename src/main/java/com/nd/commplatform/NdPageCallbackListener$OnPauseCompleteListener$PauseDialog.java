/*
 * Dialog that hosts the pause content. A back press runs base handling, then the content's
 * handleBack, then finishPause(false, false), which clears the dialog and isPauseShowing and calls
 * onComplete.
 */
package com.nd.commplatform;

import android.content.Context;

import com.nd.commplatform.feedback.PageDialog;
import com.nd.commplatform.feedback.PauseDialog;

class NdPageCallbackListener$OnPauseCompleteListener$PauseDialog extends PageDialog
{

    @Override
    public void onBackPressed()
    {
        // The content view must be a feedback PauseDialog for the casts that follow.
        super.onBackPressed();
        ((PauseDialog)getContentView()).handleBack();
        ((PauseDialog)getContentView()).finishPause(false, false);
    }

    NdPageCallbackListener$OnPauseCompleteListener$PauseDialog(final NdPageCallbackListener$OnPauseCompleteListener listener, Context context)
    {
        super(context);
        this.listener = listener;
    }
	final NdPageCallbackListener$OnPauseCompleteListener listener;
}
