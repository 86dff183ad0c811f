/*
 * Posts the given message id under the key MsgId, handing the caller's listener to post.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1144: Acknowledges a notice.
 */
public class NotifyRequest extends BaseRequest {
	public void execute(String msgId, Context context, NdCallbackListener listener) {
		post(1144, context, listener, "MsgId", msgId);
	}
}
