/*
 * A separate IconCache singleton for leaderboard icons, made on the first getInstance under the
 * class lock.
 */
package com.nd.commplatform.feedback;

/**
 * The cache of leaderboard icons.
 */
public class LeaderboardCache extends IconCache {
	private static LeaderboardCache instance;

	public static synchronized LeaderboardCache getInstance() {
		if (instance == null) {
			instance = new LeaderboardCache();
		}
		return instance;
	}
}
