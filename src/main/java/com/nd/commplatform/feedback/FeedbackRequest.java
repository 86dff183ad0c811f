package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1190: The feedback menu; empty when requestKey is still current.
 */
public class FeedbackRequest extends BaseRequest {
	public void execute(Context context, String requestKey, NdCallbackListener listener) {
		post(1190, context, listener, "RequestKey", requestKey);
	}
}
