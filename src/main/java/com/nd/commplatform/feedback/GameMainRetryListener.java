/*
 * Receives the result of the login started by GameMainView.loginAndRetry. Success resets the retry
 * count and loads the page. Failure counts one more attempt and tries again.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;

final class GameMainRetryListener extends NdCallbackListener {
	final GameMainView outer;
	final int appKey;	
	GameMainRetryListener(GameMainView gameMainView, int appKey) {
		this.outer = gameMainView;
		this.appKey = appKey;
	}
	
	@Override
	public void callback(int errorCode, Object o) {
		outer.showLoading(false);
		if (errorCode == 0) {
			outer.retryCount = 0;
			outer.loadUrlForCurrentApp(appKey);
		} else {
			outer.retryCount ++;
			outer.loginAndRetry(appKey);
		}
	}
}
