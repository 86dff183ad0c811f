/*
 * Posts act 1181 with AppId, Page and UserId; AppId goes as a string and Page as an int.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1181: Tags.
 */
public class TagRequest extends BaseRequest {
	public void execute(String appId, int page, String userId, Context context,
			NdCallbackListener listener) {
		post(1181, context, listener, "AppId", appId, "Page", page, "UserId", userId);
	}
}
