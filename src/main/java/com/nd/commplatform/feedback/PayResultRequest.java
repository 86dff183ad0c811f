package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1166: the pay result of an order, an NdVirtualPayResult as in act 1199.
 */
public class PayResultRequest extends BaseRequest {
	public void execute(String orderId, Context context, NdCallbackListener listener) {
		post(1166, context, listener, "OrderId", orderId);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return PurchaseRequest.readPayResult(data);
	}
}
