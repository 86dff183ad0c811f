package com.nd.commplatform.feedback;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * A login kept on the SD card (login.cache in the platform's folder, a properties file with
 * Account, Password, Imsi, Remember and AutoLogin). It is cleared when the platform starts.
 */
public class LocalLoginCache {
	private final Properties values = new Properties();
	private boolean cached;

	public LocalLoginCache(Context context) {
		try {
			FileInputStream in = new FileInputStream(file());
			values.load(in);
			in.close();
			cached = true;
		} catch (Exception e) {
			cached = false;
		}
	}

	private static File file() {
		return new File(AppConfig.getRootDir(), "login.cache");
	}

	/** Whether the SD card can hold the cache. */
	public static boolean isAvailable() {
		File dir = AppConfig.getRootDir();
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& (dir.isDirectory() || dir.mkdirs());
	}

	public static void clear() {
		file().delete();
	}

	public boolean hasCache() {
		return cached;
	}

	public String getAccount() {
		return values.getProperty("Account");
	}

	public String getPassword() {
		return values.getProperty("Password");
	}

	public String getImsi() {
		return values.getProperty("Imsi");
	}

	public boolean isRemember() {
		return Boolean.parseBoolean(values.getProperty("Remember"));
	}

	public boolean isAutoLogin() {
		return Boolean.parseBoolean(values.getProperty("AutoLogin"));
	}
}
