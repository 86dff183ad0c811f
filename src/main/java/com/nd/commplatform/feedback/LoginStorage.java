/*
 * Keeps the last login of this device in the private preferences file "nd_login" and reads its
 * entries back. saveLogin, called after a successful login, writes all entries in one commit and
 * also hands account and password to AccountStore. The other methods each read or change a single
 * entry. cachedAccount is a static copy of the account that startSession sets.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last login on this device: account, password, the SIM it was made with and the remember
 * and auto-login flags. The password is kept only when one of the flags is on.
 */
public class LoginStorage {
	public static String cachedAccount;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("nd_login", Context.MODE_PRIVATE);
	}

	/** Stores a successful login. */
	static void saveLogin(Context context, String account, String password, boolean autoLogin,
			boolean remember) {
		// Only remember sets this flag; autoLogin leaves it as "0" when remember is off.
		AppConfig.rememberFlag = remember ? "1" : "0";
		// Example: remember false with autoLogin true stores the password, while both false store
		// null for it; the device key and session id are written in either case.
		prefs(context).edit().putString("account", account)
				.putString("password", remember || autoLogin ? password : null)
				.putString("imsi", SdkUtils.getDeviceKey(context))
				.putBoolean("remember", remember).putBoolean("autoLogin", autoLogin)
				.putString("session", AppConfig.sessionId).commit();
		AccountStore.getInstance(context).save(account, remember || autoLogin ? password : null);
	}

	public static void clearRemember(Context context) {
		// The password goes with the flag, so getPassword returns null afterwards while the
		// account stays.
		prefs(context).edit().putBoolean("remember", false).remove("password").commit();
	}

	public static void clearSession(Context context) {
		prefs(context).edit().remove("session").commit();
	}

	public static String getAccount(Context context) {
		return prefs(context).getString("account", null);
	}

	public static void saveAccount(Context context, String account) {
		prefs(context).edit().putString("account", account).commit();
	}

	public static String getPassword(Context context) {
		return prefs(context).getString("password", null);
	}

	public static void setPassword(Context context, String password) {
		prefs(context).edit().putString("password", password).commit();
	}

	public static String getStoredImsi(Context context) {
		return prefs(context).getString("imsi", null);
	}

	public static boolean isAutoLoginStored(Context context) {
		return prefs(context).getBoolean("autoLogin", false);
	}

	public static void setAutoLogin(Context context, boolean autoLogin) {
		prefs(context).edit().putBoolean("autoLogin", autoLogin).commit();
	}

	public static boolean isRememberAccount(Context context) {
		return prefs(context).getBoolean("remember", false);
	}
}
