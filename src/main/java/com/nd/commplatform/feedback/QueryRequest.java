/*
 * Asks for one page of pay records as act 1159, sending the pagination, user id, related id,
 * filter and time flag as named parameters in that order.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1159: A page of pay records.
 */
public class QueryRequest extends BaseRequest {
	public void execute(NdPagination pagination, String userId, String relatedId, int filter,
			int timeFlag, Context context, NdCallbackListener listener) {
		post(1159, context, listener,
				"Pagination", pagination,
				"UserId", userId,
				"RelatedId", relatedId,
				"Filter", filter,
				"TimeFlag", timeFlag);
	}
}
