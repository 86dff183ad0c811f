package com.nd.commplatform.feedback;

/**
 * Shares an app: the share page with the app's text (info type 1), desc as its title.
 */
public class ShareLauncher {
	public static void share(String desc, int appId) {
		FeedbackPage.sendInfo(desc, 1, String.valueOf(appId));
	}
}
