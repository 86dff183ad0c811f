package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1151: uploads data under a name; the answer is its Url.
 */
public class DataUploadRequest extends BaseRequest {
	public void execute(String userId, String name, byte[] data, Context context, NdCallbackListener listener) {
		post(1151, context, listener, "UserId", userId, "Name", name, "Data", data);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return data.getValue("Url");
	}
}
