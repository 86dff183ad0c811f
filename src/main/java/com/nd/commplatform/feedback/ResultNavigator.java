package com.nd.commplatform.feedback;

/**
 * Where the own profile's points lead: the logged-in user's place on this app's leaderboard.
 */
public class ResultNavigator {
	public static void open(boolean self, boolean friendsOnly) {
		LeaderBoardModule.openLeaderboard(self ? SessionManager.getInstance().getUserId() : null,
				SessionManager.getInstance().getAppId());
	}
}
