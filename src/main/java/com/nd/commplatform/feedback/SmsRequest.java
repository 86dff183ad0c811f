package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1105: Registers an account for this device.
 */
public class SmsRequest extends BaseRequest {
	public void execute(Context context, int flag, NdCallbackListener listener) {
		post(1105, context, listener, "Flag", flag);
	}
}
