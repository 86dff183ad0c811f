/*
 * Writes caught exceptions to the Android log: logException as a one-line warning, printException
 * as an error with stack trace.
 */
package com.nd.commplatform.internal.feedback;

import android.util.Log;

/**
 * Logs failures the toolbar recovers from.
 */
public class LogUtil {

	private static final String TAG = "NdToolBar";

	public static void logException(Exception e) {
		Log.w(TAG, e.toString());
	}

	public static void printException(Exception e) {
		Log.e(TAG, "", e);
	}
}
