package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.BaseFriendInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1125: the logged-in user's friends, as a List of BaseFriendInfo (a friend's "Uin",
 * "Remark" and photo "CheckSum").
 */
public class FriendListFetcher extends BaseRequest {
	public void fetchFriendList(Context context, NdCallbackListener listener) {
		post(1125, context, listener);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readList(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		BaseFriendInfo friend = new BaseFriendInfo();
		friend.setUserId(text(item, "Uin"));
		friend.setRemark(text(item, "Remark"));
		friend.setChecksum(text(item, "CheckSum"));
		return friend;
	}
}
