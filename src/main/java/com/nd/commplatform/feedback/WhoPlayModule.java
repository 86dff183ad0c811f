package com.nd.commplatform.feedback;

/**
 * Who plays an app: the platform's web page of the app's players.
 */
public class WhoPlayModule {
	public static void openWhoPlay(int appId) {
		ParamBundle bundle = new ParamBundle(120);
		bundle.put("URL", UrlConfig.baseUrl + "whoplay?appID=" + appId);
		MessageCenter.sendMessage(5001, bundle);
	}
}
