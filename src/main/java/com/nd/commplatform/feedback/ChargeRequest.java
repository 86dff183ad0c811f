/*
 * Sends act 1154 with UserId and Password; success yields the answer's JSON without ResultCode and
 * ErrorDesc.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1154: A recharge.
 */
public class ChargeRequest extends BaseRequest {
	public void execute(String userId, String password, Context context, NdCallbackListener listener) {
		post(1154, context, listener, "UserId", userId, "Password", password);
	}
}
