/*
 * Sends act 1170 by passing the order id and value to the inherited post as key and value pairs.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1170: Confirms an order.
 */
public class PayConfirmRequest extends BaseRequest {
	public void execute(String orderId, String value, Context context, NdCallbackListener listener) {
		post(1170, context, listener, "OrderId", orderId, "Value", value);
	}
}
