package com.nd.commplatform.feedback;

/**
 * The leaderboard of an app: the platform's ranking web page (UrlConfig.rankUrl) for user uin.
 */
public class LeaderBoardModule {
	public static void openLeaderboard(String uin, int appId) {
		ParamBundle bundle = new ParamBundle(120);
		bundle.put("URL", UrlConfig.rankUrl + "?appID=" + appId + "&uin=" + (uin == null ? "" : uin));
		MessageCenter.sendMessage(5001, bundle);
	}
}
