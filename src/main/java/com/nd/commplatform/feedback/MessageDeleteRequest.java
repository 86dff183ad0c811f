/*
 * Sends act 1148 with the id of the message to delete, through BaseRequest's post.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1148: Deletes a received message.
 */
public class MessageDeleteRequest extends BaseRequest {
	public void execute(String msgId, Context context, NdCallbackListener listener) {
		post(1148, context, listener, "MsgId", msgId);
	}
}
