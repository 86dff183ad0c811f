package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1122: one user (an NdUserInfo); a null uin is the logged-in user.
 */
public class InfoRequest extends BaseRequest {
	public void execute(int type, String uin, Context context, NdCallbackListener listener) {
		post(1122, context, listener, "Type", type, "Uin", uin);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return readUser(data.getJson());
	}
}
