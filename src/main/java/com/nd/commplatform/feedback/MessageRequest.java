/*
 * Posts act 1143 with a user id, a flag and a message id, all passed on as given.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1143: Marks messages read.
 */
public class MessageRequest extends BaseRequest {
	public void execute(String userId, int flag, String msgId, Context context,
			NdCallbackListener listener) {
		post(1143, context, listener, "UserId", userId, "Flag", flag, "MsgId", msgId);
	}
}
