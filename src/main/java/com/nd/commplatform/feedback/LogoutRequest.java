package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1106: ends the session on the server and here.
 */
public class LogoutRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1106, context, listener);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		AppConfig.loggedIn = false;
		AppConfig.sessionId = null;
		return null;
	}
}
