package com.nd.commplatform.feedback;

/**
 * Opens an app's home page in the platform.
 */
public class ActivityLauncher {
	public static void launch(int appId) {
		launch(String.valueOf(appId));
	}

	public static void launch(String appId) {
		WebViewContent.openPageById(appId);
	}
}
