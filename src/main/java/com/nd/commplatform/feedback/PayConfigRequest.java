/*
 * Posts this act with no named parameters, only the context and the caller's listener.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1173: The pay settings.
 */
public class PayConfigRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1173, context, listener);
	}
}
