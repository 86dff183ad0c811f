/*
 * Asks for one page of leaderboards as act 1179, with the pagination as its only named parameter.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1179: A page of leaderboards.
 */
public class RankingListRequest extends BaseRequest {
	public void execute(NdPagination pagination, Context context, NdCallbackListener listener) {
		post(1179, context, listener, "Pagination", pagination);
	}
}
