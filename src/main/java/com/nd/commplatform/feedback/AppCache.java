/*
 * Hands out one shared app icon cache, created on the first synchronized call.
 */
package com.nd.commplatform.feedback;

/**
 * The cache of app icons.
 */
public class AppCache extends IconCache {
	private static AppCache instance;

	public static synchronized AppCache getInstance() {
		if (instance == null) {
			instance = new AppCache();
		}
		return instance;
	}
}
