package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NDCanPayPassword;
import com.nd.commplatform.entry.NdAddFriendPermission;
import com.nd.commplatform.entry.NdPermission;

/**
 * Act 1129 reads or writes the privacy settings ("-1" or null reads a value, anything else sets
 * it) and answers the NdPermission; request (act 1195) checks the pay password.
 */
public class PasswordRequest extends BaseRequest {
	public void execute(String password, String addFriend, String canPayPassword, String payPassword,
			Context context, NdCallbackListener listener) {
		post(1129, context, listener, "Password", password, "AddFriend", addFriend,
				"CanPayPassword", canPayPassword, "PayPassword", payPassword);
	}

	public void request(String password, Context context, NdCallbackListener listener) {
		post(1195, context, listener, "Password", password);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		NdAddFriendPermission addFriend = new NdAddFriendPermission();
		addFriend.setType(data.getJson().optInt("AddFriendPermission"));
		NdPermission permission = new NdPermission();
		permission.setAddFriendPermission(addFriend);
		permission.setCanPayPassword(new NDCanPayPassword(data.getJson().optInt("CanPayPassword")));
		return permission;
	}
}
