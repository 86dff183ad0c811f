/*
 * Posts act 1146 with an app id string and a pagination object, and keeps the base request's
 * default parsing of the reply.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

/**
 * Act 1146: A page of an app's messages.
 */
public class AppMessageRequest extends BaseRequest {
	public void execute(String appId, NdPagination pagination, Context context,
			NdCallbackListener listener) {
		post(1146, context, listener, "AppId", appId, "Pagination", pagination);
	}
}
