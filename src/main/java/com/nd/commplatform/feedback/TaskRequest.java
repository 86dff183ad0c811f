/*
 * Posts act 1182 with no parameters and keeps BaseRequest's default answer handling.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1182: The user's tasks.
 */
public class TaskRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1182, context, listener);
	}
}
