package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1152: uploads the user's photo (JPEG); the answer is its Url.
 */
public class ByteRequest extends BaseRequest {
	public void execute(byte[] data, Context context, NdCallbackListener listener) {
		post(1152, context, listener, "Data", data);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return data.getValue("Url");
	}
}
