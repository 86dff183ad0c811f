/*
 * Reads and writes typed values in the private preferences file nd_prefs; every getInstance call
 * builds a new wrapper over that same file, so all instances see the same values.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform's own settings (toolbar position, shown tips, message badges).
 */
public class PrefsManager {
	private final SharedPreferences prefs;

	private PrefsManager(Context context) {
		prefs = context.getSharedPreferences("nd_prefs", Context.MODE_PRIVATE);
	}

	public static PrefsManager getInstance(Context context) {
		return new PrefsManager(context);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit writes synchronously before returning, so the value is stored when the call ends;
		// its success flag is ignored.
		prefs.edit().putBoolean(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
