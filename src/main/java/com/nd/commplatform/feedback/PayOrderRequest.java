/*
 * Sends act 1155 with product fields and a confirmation flag as named parameters to the inherited
 * post.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1155: Books an order.
 */
public class PayOrderRequest extends BaseRequest {
	public void execute(String productId, String productName, String description,
			String payDescription, boolean needConfirm, Context context, NdCallbackListener listener) {
		// NeedConfirm is passed as a boolean, not a string like the other four values.
		post(1155, context, listener,
				"ProductId", productId,
				"ProductName", productName,
				"Description", description,
				"PayDescription", payDescription,
				"NeedConfirm", needConfirm);
	}
}
