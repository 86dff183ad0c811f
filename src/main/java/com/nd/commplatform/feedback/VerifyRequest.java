/*
 * Posts the account and external order id; no parsing is overridden, so BaseRequest's own applies.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1114: Verifies an external order.
 */
public class VerifyRequest extends BaseRequest {
	public void execute(String account, String externalOrderId, Context context,
			NdCallbackListener listener) {
		post(1114, context, listener, "Account", account, "ExternalOrderId", externalOrderId);
	}
}
