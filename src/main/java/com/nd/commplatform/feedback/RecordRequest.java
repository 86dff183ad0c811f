/*
 * Asks for one page of records as act 1163, with the pagination as its only named parameter.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1163: A page of records.
 */
public class RecordRequest extends BaseRequest {
	public void execute(NdPagination pagination, Context context, NdCallbackListener listener) {
		post(1163, context, listener, "Pagination", pagination);
	}
}
