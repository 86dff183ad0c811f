/*
 * Sets the remark shown for a friend, sending friend id and remark as act 1138.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1138: Sets a friend's remark.
 */
public class RemarkRequest extends BaseRequest {
	public void execute(String friendId, String remark, Context context, NdCallbackListener listener) {
		post(1138, context, listener, "FriendId", friendId, "Remark", remark);
	}
}
