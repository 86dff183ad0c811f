/*
 * Sends act 1117 with the account, its type and access token; success hands the listener the
 * answer's JSON without ResultCode and ErrorDesc.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1117: Binds a third-party account.
 */
public class BindRequest extends BaseRequest {
	public void execute(Context context, String account, int type, String accessToken,
			NdCallbackListener listener) {
		post(1117, context, listener, "Account", account, "Type", type, "AccessToken", accessToken);
	}
}
