package com.nd.commplatform.feedback;

import android.os.Environment;

import java.io.File;
import java.util.Date;

/**
 * The platform's state: the app's identity, the session and the logged-in user.
 */
public class AppConfig {
	public static boolean loggedIn;
	public static boolean guestLogin;
	public static boolean offlineMode;
	public static boolean bindStatus;
	public static boolean callbackEnabled;
	public static boolean verified;
	public static boolean skipDebugUrls;
	public static boolean versionUpdateDebug;
	public static boolean timeSynced;

	public static int appId;
	public static int bindStatus2;

	public static String appKey;
	public static String sessionId;
	public static String guestSessionId;
	public static String userId;
	public static String userAccount;
	public static String userName;
	public static String nickname;
	public static String bbsSession;
	public static String rememberFlag;
	public static String sdkVersion = "3.2.6.1";

	public static byte[] sessionKey;
	public static Date serverTime;

	/** The root of the platform's files on the SD card. */
	static File getRootDir() {
		return new File(Environment.getExternalStorageDirectory(), "ndcommplatform");
	}

	/** A scratch folder, emptied when the platform starts. */
	public static String getCacheDir() {
		return new File(getRootDir(), "temp").getPath();
	}

	/** Drops the session and the user; the app's identity stays. */
	public static void reset() {
		loggedIn = false;
		guestLogin = false;
		bindStatus = false;
		verified = false;
		bindStatus2 = 0;
		sessionId = null;
		guestSessionId = null;
		userId = null;
		userAccount = null;
		userName = null;
		nickname = null;
		bbsSession = null;
		rememberFlag = null;
		sessionKey = null;
	}
}
