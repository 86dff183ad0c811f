/*
 * Each call reads the context's current display metrics; nothing is cached.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dip conversion from the context's display metrics.
 */
public class DisplayUtil {

	public static int dipToPx(Context context, int dip) {
		// Adding 0.5 before the int cast rounds to nearest for positive values: 3 dip at density
		// 1.5 is 4.5, plus 0.5 is 5.0, giving 5 rather than 4.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}
}
