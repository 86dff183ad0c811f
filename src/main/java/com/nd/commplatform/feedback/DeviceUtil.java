package com.nd.commplatform.feedback;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Facts about the device the exit dialog adapts to.
 */
public class DeviceUtil {

	public static boolean isSmallScreen(Context context) {
		int size = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}
}
