package com.nd.commplatform.feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Device facts the web pages send, and the user/app actions named after them.
 */
public class DeviceInfo {

	public static String getFirmwareVersion() {
		return Build.VERSION.RELEASE;
	}

	/** Opens the profile page of user uin. */
	public static void show(String uin) {
		UserProfileContent.openProfile(uin);
	}

	/** Leaves the platform: the panel closes (and the activity of context). */
	public static void exitApp(Context context) {
		MessageCenter.close();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
