/*
 * Posts the paging position and a flag string, so the caller's listener gets one page for that
 * flag.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1201: A page of the given flag.
 */
public class PaginatedRequest extends BaseRequest {
	public void execute(NdPagination pagination, String flag, Context context,
			NdCallbackListener listener) {
		post(1201, context, listener, "Pagination", pagination, "Flag", flag);
	}
}
