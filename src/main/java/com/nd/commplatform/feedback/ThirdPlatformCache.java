/*
 * Lazily makes one shared IconCache. getInstance is synchronized, so concurrent first calls still
 * create a single instance.
 */
package com.nd.commplatform.feedback;

/**
 * The cache of third-party platform icons.
 */
public class ThirdPlatformCache extends IconCache {
	private static ThirdPlatformCache instance;

	public static synchronized ThirdPlatformCache getInstance() {
		if (instance == null) {
			instance = new ThirdPlatformCache();
		}
		return instance;
	}
}
