/*
 * Posts act 1139 with the list of user ids and one message sent with all of them.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import java.util.List;

/**
 * Act 1139: Invites users.
 */
public class InviteRequest extends BaseRequest {
	public void execute(List userIds, String message, Context context, NdCallbackListener listener) {
		post(1139, context, listener, "UserIds", userIds, "Message", message);
	}
}
