package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1178: A page of the players by points.
 */
public class RankRequest extends BaseRequest {
	public void execute(NdPagination pagination, Context context, NdCallbackListener listener) {
		post(1178, context, listener, "Pagination", pagination);
	}
}
