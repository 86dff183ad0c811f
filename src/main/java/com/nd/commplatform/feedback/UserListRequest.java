/*
 * Posts act 1125 with no parameters; the answer goes through BaseRequest's own parsing.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1125: The user's friends.
 */
public class UserListRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1125, context, listener);
	}
}
