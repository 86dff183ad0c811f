/*
 * Posts act 1176 with the product id. The answer is turned into a product by
 * ShopRequest.readProduct.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1176: one product, an NdProductInfo.
 */
public class DetailRequest extends BaseRequest {
	public void execute(String productId, Context context, NdCallbackListener listener) {
		post(1176, context, listener, "ProductId", productId);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		// The whole response JSON is read as the product, not one named field of it.
		return ShopRequest.readProduct(data.getJson());
	}
}
