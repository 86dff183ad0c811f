/*
 * Posts a reply to a feedback problem as act 1209, with the reply passed as a ready JSON string.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1209: Replies to a feedback problem.
 */
public class ReplyRequest extends BaseRequest {
	public void execute(Context context, String json, NdCallbackListener listener) {
		post(1209, context, listener, "Json", json);
	}
}
