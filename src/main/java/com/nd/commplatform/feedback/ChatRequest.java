/*
 * Requests one page of chats through act 1150.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1150: A page of chats.
 */
public class ChatRequest extends BaseRequest {
	public void execute(NdPagination pagination, Context context, NdCallbackListener listener) {
		// The key "Pagination" is never sent: post replaces it with PageIndex and PageSize.
		post(1150, context, listener, "Pagination", pagination);
	}
}
