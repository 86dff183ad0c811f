/*
 * Posts act 1193 with the problem text, the type ids joined in one string and the photo's bytes;
 * the result goes to the listener.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1193: Submits a feedback problem.
 */
public class FeedbackSubmitRequest extends BaseRequest {
	public void execute(String content, String typeIds, byte[] photo, Context context,
			NdCallbackListener listener) {
		post(1193, context, listener, "Content", content, "TypeIds", typeIds, "Photo", photo);
	}
}
