package com.nd.commplatform;

import com.nd.commplatform.feedback.PageDialog;

/**
 * The state the pause and exit dialogs share: whether each is up, and the one pause dialog.
 */
public class NdPageCallbackListener
{

    static boolean isPauseShowing;

    static boolean isExitShowing;

    static PageDialog pauseDialog;

}
