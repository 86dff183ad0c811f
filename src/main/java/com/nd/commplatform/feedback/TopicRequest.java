package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1184: the app's notice text ("" when there is none).
 */
public class TopicRequest extends BaseRequest {
	public void execute(String appId, Context context, NdCallbackListener listener) {
		post(1184, context, listener, "AppId", appId);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return data.getJson().optString("Notice");
	}
}
