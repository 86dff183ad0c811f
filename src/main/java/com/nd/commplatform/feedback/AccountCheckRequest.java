package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1113: Checks the password of the account (null: the logged-in one).
 */
public class AccountCheckRequest extends BaseRequest {
	public void execute(String account, String password, Context context,
			NdCallbackListener listener) {
		post(1113, context, listener, "Account", account, "Password", password);
	}
}
