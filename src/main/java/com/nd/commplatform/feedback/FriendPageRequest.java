/*
 * Fetches one page of a user's friends: execute posts act 1132 with the uin and pagination,
 * parseResponse reads the answer as a page, and readItem builds one NdFriendUserInfo from each
 * entry.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdFriendUserInfo;
import com.nd.commplatform.entry.NdPagination;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1132: a page of a user's friends, as NdFriendUserInfo ({"UserInfo":{user},
 * "DisplayText"}); a null uin is the logged-in user.
 */
public class FriendPageRequest extends BaseRequest {
	public void execute(String uin, NdPagination pagination, Context context, NdCallbackListener listener) {
		// The fields follow the listener as alternating names and values.
		post(1132, context, listener, "Uin", uin, "Pagination", pagination);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) throws JSONException {
		NdFriendUserInfo friend = new NdFriendUserInfo();
		// getJSONObject throws JSONException when UserInfo is missing, so such an entry fails the
		// parse instead of giving a friend with no user.
		friend.setUserInfo(readUser(item.getJSONObject("UserInfo")));
		friend.setDisplayText(text(item, "DisplayText"));
		return friend;
	}
}
