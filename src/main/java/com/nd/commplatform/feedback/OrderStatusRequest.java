/*
 * Posts a single order id under the key OrderId, handing the caller's listener to post.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1167: An order's state.
 */
public class OrderStatusRequest extends BaseRequest {
	public void execute(String orderId, Context context, NdCallbackListener listener) {
		post(1167, context, listener, "OrderId", orderId);
	}
}
