package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1112: Sends a verify code to the phone.
 */
public class CodeRequest extends BaseRequest {
	public void execute(String phone, String deviceCertificate, Context context,
			NdCallbackListener listener) {
		post(1112, context, listener, "Phone", phone, "DeviceCertificate", deviceCertificate);
	}
}
