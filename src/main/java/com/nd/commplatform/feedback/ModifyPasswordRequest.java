/*
 * Posts act 1116 with the user id and both the old and the new password; nothing here updates the
 * password kept in LoginStorage.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1116: Changes the login password.
 */
public class ModifyPasswordRequest extends BaseRequest {
	public void execute(String userId, String oldPassword, String newPassword, Context context,
			NdCallbackListener listener) {
		post(1116, context, listener,
				"UserId", userId,
				"OldPassword", oldPassword,
				"NewPassword", newPassword);
	}
}
