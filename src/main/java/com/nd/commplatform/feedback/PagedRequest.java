/*
 * Posts a type string and the paging position, so the caller's listener gets one page of that
 * type.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1131: A page of the given type.
 */
public class PagedRequest extends BaseRequest {
	public void execute(String type, NdPagination pagination, Context context,
			NdCallbackListener listener) {
		post(1131, context, listener, "Type", type, "Pagination", pagination);
	}
}
