/*
 * Posts act 1194 with the friend's id; the outcome reaches only the listener.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1194: Deletes a friend.
 */
public class FriendDeleteRequest extends BaseRequest {
	public void execute(String friendId, Context context, NdCallbackListener listener) {
		post(1194, context, listener, "FriendId", friendId);
	}
}
