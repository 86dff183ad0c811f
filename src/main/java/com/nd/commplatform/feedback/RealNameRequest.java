/*
 * Asks as act 1111 for the user's real-name state, sending no extra parameters.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1111: The user's real-name state.
 */
public class RealNameRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1111, context, listener);
	}
}
