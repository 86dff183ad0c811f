package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1142: sends a message to a user; the answer is the new message's MsgId.
 */
public class MsgSendRequest extends BaseRequest {
	public void execute(String targetId, String content, Context context, NdCallbackListener listener) {
		post(1142, context, listener, "TargetId", targetId, "Content", content);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return data.getValue("MsgId");
	}
}
