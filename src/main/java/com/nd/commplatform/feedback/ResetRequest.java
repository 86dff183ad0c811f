/*
 * Posts act 1115 with the caller's flag as its only named parameter, Flag.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1115: Asks for a password reset.
 */
public class ResetRequest extends BaseRequest {
	public void execute(int flag, Context context, NdCallbackListener listener) {
		post(1115, context, listener, "Flag", flag);
	}
}
