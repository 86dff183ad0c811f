package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1210: Accepts the prompt shown after a feedback.
 */
public class AcceptPromptRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1210, context, listener);
	}
}
