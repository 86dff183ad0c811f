/*
 * Posts act 1133 with Type, Value, Start and Count. Start and Count travel alongside the
 * Pagination object, not inside it.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1133: A search.
 */
public class SearchRequest extends BaseRequest {
	public void execute(int type, String value, int start, int count, NdPagination pagination,
			Context context, NdCallbackListener listener) {
		post(1133, context, listener,
				"Type", type,
				"Value", value,
				"Start", start,
				"Count", count,
				"Pagination", pagination);
	}
}
