/*
 * Posts this act with no named parameters, only the context and the caller's listener.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1172: The pay channels.
 */
public class PayChannelRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1172, context, listener);
	}
}
