/*
 * Asks the server for one page of orders, sending the pagination, a time flag and an order id.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1158: A page of the user's orders.
 */
public class OrderRequest extends BaseRequest {
	public void execute(NdPagination pagination, int timeFlag, String orderId, Context context,
			NdCallbackListener listener) {
		// Parameters are passed to post as alternating name and value pairs.
		post(1158, context, listener, "Pagination", pagination, "TimeFlag", timeFlag, "OrderId", orderId);
	}
}
