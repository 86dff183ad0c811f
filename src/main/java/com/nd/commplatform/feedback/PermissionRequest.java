/*
 * Sends act 1127 with a bind type, friend and bind ids and a behavior flag as named parameters.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1127: Adds a friend.
 */
public class PermissionRequest extends BaseRequest {
	public void execute(int bindType, String friendId, String bindId, boolean behavior,
			Context context, NdCallbackListener listener) {
		post(1127, context, listener,
				"BindType", bindType,
				"FriendId", friendId,
				"BindId", bindId,
				"Behavior", behavior);
	}
}
