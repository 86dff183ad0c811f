package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1192: The feedback types; empty when typeKey is still current.
 */
public class FeedbackTypeRequest extends BaseRequest {
	public void execute(Context context, String typeKey, NdCallbackListener listener) {
		post(1192, context, listener, "TypeKey", typeKey);
	}
}
