package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1103: logs in again with the current session and refreshes the session's user.
 */
public class LoginRequestAgain extends BaseRequest {
	public void execute(Context context, int type, NdCallbackListener listener) {
		post(1103, context, listener, "Type", type);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		LoginRequest.startSession(data.getJson());
		return null;
	}
}
