package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers of the platform: channel, device key, dates and images.
 */
public class SdkUtils {
	/** The channel the app was published through. */
	public static String getChannel() {
		return "0";
	}

	/** The SIM's subscriber id (IMSI), or null when it cannot be read. */
	public static String getDeviceKey(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return manager.getSubscriberId();
		} catch (Exception e) {
			return null;
		}
	}

	/** Makes the platform's folder on the SD card. */
	public static void initCache() {
		AppConfig.getRootDir().mkdirs();
	}

	public static boolean isSimAvailable(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** The date, or null if the text does not have the pattern. */
	public static Date parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (Exception e) {
			return null;
		}
	}

	public static Bitmap toBitmap(byte[] data) {
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
