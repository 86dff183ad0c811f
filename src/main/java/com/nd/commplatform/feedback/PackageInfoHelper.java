/*
 * Looks up one entry of this app's own manifest meta-data by key and returns it as text.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads a value from the app's manifest meta-data.
 */
public class PackageInfoHelper {
	public static String getValue(Context context, String label) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// No meta-data bundle or no such key gives null; any other value, such as a number,
			// becomes its string form.
			Object value = info.metaData == null ? null : info.metaData.get(label);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup also yields null, as for a missing key.
			return null;
		}
	}
}
