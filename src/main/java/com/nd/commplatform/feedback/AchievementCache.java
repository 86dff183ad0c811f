/*
 * Hands out one shared achievement icon cache, created on the first call.
 */
package com.nd.commplatform.feedback;

/**
 * The cache of achievement icons.
 */
public class AchievementCache extends IconCache {
	private static AchievementCache instance;

	/**
	 * Synchronized, so threads calling at the same time all get the same instance.
	 */
	public static synchronized AchievementCache getInstance() {
		if (instance == null) {
			instance = new AchievementCache();
		}
		return instance;
	}
}
