/*
 * Sends act 1157 with the fields of an NdPayForAnotherRequest as named parameters, one key for
 * each getter.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPayForAnotherRequest;

/**
 * Act 1157: asks a friend to pay for an order.
 */
public class PayForAnotherRequest extends BaseRequest {
	public void execute(NdPayForAnotherRequest request, Context context, NdCallbackListener listener) {
		// Arguments after the listener alternate key and value. Each getter is read once, so a
		// null request throws NullPointerException before anything is posted.
		post(1157, context, listener, "ProductId", request.getProductId(),
				"ProductName", request.getProductName(), "Price", request.getPrice(),
				"OriginalPrice", request.getOriginalPrice(), "Count", request.getCount(),
				"PayDescription", request.getPayDescription(), "Content", request.getContent(),
				"OrderSerial", request.getOrderSerial(), "Uin", request.getUin());
	}
}
