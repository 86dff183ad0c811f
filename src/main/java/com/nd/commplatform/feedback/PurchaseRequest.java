/*
 * Buys a product with the app's currency: execute posts act 1199 with product, count and price,
 * and parseResponse maps the answer through the static readPayResult.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdVirtualPayResult;

/**
 * Act 1199: buys a product in the app's currency, an NdVirtualPayResult ({"Success","OrderId",
 * "Status"(0 paid, 11 balance short),"Message"}).
 */
public class PurchaseRequest extends BaseRequest {
	public void execute(String productId, int count, double price, Context context,
			NdCallbackListener listener) {
		post(1199, context, listener, "ProductId", productId, "Count", count, "Price", price);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return readPayResult(data);
	}

	static NdVirtualPayResult readPayResult(ResponseData data) {
		NdVirtualPayResult result = new NdVirtualPayResult();
		// optBoolean and optInt fall back to false and 0, so a missing Success reads as failed
		// while a missing Status reads as 0, the paid status.
		result.setSuccess(data.getJson().optBoolean("Success"));
		result.setOrderId(data.getValue("OrderId"));
		result.setStatus(data.getJson().optInt("Status"));
		result.setMessage(data.getValue("Message"));
		return result;
	}
}
