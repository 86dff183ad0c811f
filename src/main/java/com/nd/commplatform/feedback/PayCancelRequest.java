/*
 * Posts the order id and a value string as named parameters, handing the caller's listener to
 * post.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1171: Cancels an order.
 */
public class PayCancelRequest extends BaseRequest {
	public void execute(String orderId, String value, Context context, NdCallbackListener listener) {
		post(1171, context, listener, "OrderId", orderId, "Value", value);
	}
}
