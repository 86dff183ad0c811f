package com.nd.commplatform.internal.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.feedback.BaseRequest;
import com.nd.commplatform.feedback.ResponseData;

/**
 * Act 1143 with no message id: marks all the user's messages read.
 */
public class MessageRequests extends BaseRequest {
	public static void markMessagesRead(Context context, NdCallbackListener listener) {
		new MessageRequests().post(1143, context, listener, "MsgId", "");
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return null;
	}
}
