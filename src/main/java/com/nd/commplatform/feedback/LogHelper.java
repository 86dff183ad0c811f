package com.nd.commplatform.feedback;

import android.content.Context;
import android.util.Log;

/**
 * The request layer's log; debug and info lines only while the client's logging is on.
 */
public class LogHelper {
	public static void debug(String tag, String msg, Context context) {
		if (SdkHttpClient.getInstance().enabled) {
			Log.d(String.valueOf(tag), String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg, Context context) {
		if (SdkHttpClient.getInstance().enabled) {
			Log.i(String.valueOf(tag), String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg, Context context) {
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}
}
