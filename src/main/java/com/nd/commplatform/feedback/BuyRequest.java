package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import org.json.JSONException;

/**
 * Act 1156: pays for a product from the balance; the answer is the new Balance (a Double).
 */
public class BuyRequest extends BaseRequest {
	public void execute(String productId, String productName, String description, String price,
			String originalPrice, String count, String extra, Context context, NdCallbackListener listener) {
		post(1156, context, listener, "ProductId", productId, "ProductName", productName,
				"Description", description, "Price", price, "OriginalPrice", originalPrice,
				"Count", count, "Extra", extra);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return Double.valueOf(data.getJson().getDouble("Balance"));
	}
}
