/*
 * Posts act 1183 with the given type and leaves the reply to the base request's default handling.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1183: Activities.
 */
public class ActivityRequest extends BaseRequest {
	public void execute(int type, Context context, NdCallbackListener listener) {
		post(1183, context, listener, "Type", type);
	}
}
