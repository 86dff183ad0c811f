/*
 * Posts the id list and three flags under act 1124. parseResponse hands the answer to readList,
 * and readItem turns each JSON item into a user with readUser.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Act 1124: several users, a List of NdUserInfo.
 */
public class UsersInfoRequest extends BaseRequest {
	public void execute(List userIds, boolean basic, boolean point, boolean status, Context context,
			NdCallbackListener listener) {
		post(1124, context, listener, "UserIds", userIds, "Basic", basic, "Point", point, "Status", status);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readList(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		return readUser(item);
	}
}
