/*
 * Posts act 1177 with Flag and Pagination. With no parseResponse override, BaseRequest's default
 * handling applies.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1177: A page of scores.
 */
public class ScoreRequest extends BaseRequest {
	public void execute(int flag, NdPagination pagination, Context context,
			NdCallbackListener listener) {
		post(1177, context, listener, "Flag", flag, "Pagination", pagination);
	}
}
