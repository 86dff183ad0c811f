/*
 * Fetches an app's comments with act 1185, by AppId and CpLabel; the listener gets the default
 * JSON result.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1185: Comments of an app.
 */
public class CommentRequest extends BaseRequest {
	public void execute(String appId, String cpLabel, Context context, NdCallbackListener listener) {
		post(1185, context, listener, "AppId", appId, "CpLabel", cpLabel);
	}
}
