/*
 * Posts act 1187 with no parameters; the reply goes through the base request's default parsing.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1187: The app's info.
 */
public class AppInfoRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1187, context, listener);
	}
}
