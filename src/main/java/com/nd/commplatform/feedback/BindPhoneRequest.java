package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1118: Binds the phone with its verify code.
 */
public class BindPhoneRequest extends BaseRequest {
	public void execute(String phone, String code, Context context, NdCallbackListener listener) {
		post(1118, context, listener, "Phone", phone, "Code", code);
	}
}
