package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1204: sets a new password for an account after its verification; on failure the value is
 * the server's ErrorDesc.
 */
public class PasswordResetRequest extends BaseRequest {
	public void execute(String account, String password, Context context, NdCallbackListener listener) {
		post(1204, context, listener, "Account", account, "Password", password);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return null;
	}

	@Override
	protected void notifyResult(ResponseData response, int code, Object value) {
		super.notifyResult(response, code, response == null ? value : response.getMessage());
	}
}
