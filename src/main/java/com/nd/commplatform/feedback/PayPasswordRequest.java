/*
 * Sends act 1196 with the old and new pay passwords as named parameters through the inherited
 * post.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1196: Sets the pay password.
 */
public class PayPasswordRequest extends BaseRequest {
	public void execute(String oldPassword, String password, Context context,
			NdCallbackListener listener) {
		post(1196, context, listener, "OldPassword", oldPassword, "Password", password);
	}
}
