/*
 * Posts act 1110 with no parameters and turns the answer into a BindInfo.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1110: the phone binding of the account, a BindInfo ({"Token","Verified","MaskedPhone",
 * "BindRequired"}).
 */
public class SecurityRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1110, context, listener);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		// Absent text fields stay null through getValue. Absent booleans read as false through
		// optBoolean, so bindRequired is false when BindRequired is missing.
		BindInfo info = new BindInfo();
		info.token = data.getValue("Token");
		info.verified = data.getJson().optBoolean("Verified");
		info.maskedPhone = data.getValue("MaskedPhone");
		info.bindRequired = data.getJson().optBoolean("BindRequired");
		return info;
	}
}
