/*
 * Posts act 1208 with the invitee's uin, the platform id and the message text as named fields,
 * leaving the answer to the base request.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1208: Sends an invitation on a third-party platform.
 */
public class InviteMessageRequest extends BaseRequest {
	public void execute(String uin, int platformId, String message, Context context,
			NdCallbackListener listener) {
		post(1208, context, listener, "Uin", uin, "PlatformId", platformId, "Message", message);
	}
}
