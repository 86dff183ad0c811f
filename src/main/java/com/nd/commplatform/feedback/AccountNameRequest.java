package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1207: the account name to offer when the user binds the guest account; the answer is its
 * Account.
 */
public class AccountNameRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1207, context, listener);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return data.getValue("Account");
	}
}
