package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1101: opens a guest session for this device; its SessionId goes into
 * AppConfig.guestSessionId. With an account name and password it registers that account and logs
 * it in (the answer is a session, kept as LoginRequest keeps it).
 */
public class RegisterRequest extends BaseRequest {
	private String account;
	private String password;
	private boolean remember;

	public void execute(Context context, NdCallbackListener listener) {
		post(1101, context, listener);
	}

	public void execute(String account, String password, boolean remember, Context context,
			NdCallbackListener listener) {
		this.account = account;
		this.password = password;
		this.remember = remember;
		post(1101, context, listener, "Account", account, "Password", password);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		if (account != null) {
			LoginRequest.startSession(data.getJson());
			LoginStorage.saveLogin(context, account, password, remember, remember);
			return null;
		}
		AppConfig.guestSessionId = data.getValue("SessionId");
		return null;
	}
}
