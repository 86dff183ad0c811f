/*
 * Requests one message by its id with act 1147, posting the same MsgId key as the delete request.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1147: One message.
 */
public class MessageDetailRequest extends BaseRequest {
	public void execute(String msgId, Context context, NdCallbackListener listener) {
		post(1147, context, listener, "MsgId", msgId);
	}
}
