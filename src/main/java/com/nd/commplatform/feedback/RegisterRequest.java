package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1101: opens a guest session for this device; its SessionId goes into
 * AppConfig.guestSessionId.
 */
public class RegisterRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1101, context, listener);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		AppConfig.guestSessionId = data.getValue("SessionId");
		return null;
	}
}
