/*
 * Posts act 1108 with no parameters and keeps BaseRequest's default answer handling.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1108: The session's state.
 */
public class StatusRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1108, context, listener);
	}
}
