package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1104: from the guest session, makes an account for this device and logs it in; the answer
 * also carries the account's Password, which is kept for the next automatic login.
 */
public class SmsLoginRequest extends BaseRequest {
	public void execute(Context context, int flag, NdCallbackListener listener) {
		post(1104, context, listener, "Flag", flag);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		LoginRequest.startSession(data.getJson());
		LoginStorage.saveLogin(context, AppConfig.userAccount, data.getValue("Password"), true, true);
		return null;
	}
}
