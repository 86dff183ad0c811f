/*
 * Posts act 1161 with an integer flag and leaves parsing of the reply to the base request.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1161: The balance in detail.
 */
public class BalanceDetailRequest extends BaseRequest {
	public void execute(int flag, Context context, NdCallbackListener listener) {
		post(1161, context, listener, "Flag", flag);
	}
}
