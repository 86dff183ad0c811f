/*
 * Dialog that hosts the exit content. A back press lets the base dialog handle it, then forwards
 * to the content's onActionClick, so back acts like the content's own action.
 */
package com.nd.commplatform;

import android.content.Context;

import com.nd.commplatform.feedback.PageDialog;
import com.nd.commplatform.feedback.ExitGameCenterView;

class NdPageCallbackListener$OnExitCompleteListener$ExitDialog extends PageDialog
{

    @Override
    public void onBackPressed()
    {
        // The content view must be an ExitGameCenterView; any other view fails the cast that
        // follows.
        super.onBackPressed();
        ((ExitGameCenterView)getContentView()).onActionClick();
    }

    NdPageCallbackListener$OnExitCompleteListener$ExitDialog(final NdPageCallbackListener$OnExitCompleteListener listener, Context context)
    {
        super(context);
        this.listener = listener;
    }
	final NdPageCallbackListener$OnExitCompleteListener listener;
}
