/*
 * Sends act 1169 with an order id and value, the same keys PayConfirmRequest uses for act 1170.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1169: An order's pay token.
 */
public class PayTokenRequest extends BaseRequest {
	public void execute(String orderId, String value, Context context, NdCallbackListener listener) {
		post(1169, context, listener, "OrderId", orderId, "Value", value);
	}
}
