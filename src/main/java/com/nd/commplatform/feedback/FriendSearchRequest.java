/*
 * Searches players by keyword one page at a time: execute posts act 1136 with the keyword and page
 * position, parseResponse reads the answer as a page, and readItem turns each entry into an
 * NdStrangerUserInfo through readStranger.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdStrangerUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1136: a page of players whose uin or nickname matches the keyword, as NdStrangerUserInfo
 * ({"UserInfo":{user}}).
 */
public class FriendSearchRequest extends BaseRequest {
	public void execute(String keyword, int pageIndex, int pageSize, Context context,
			NdCallbackListener listener) {
		// The page index and size go to the server as given, without any check here.
		post(1136, context, listener, "Keyword", keyword, "PageIndex", pageIndex, "PageSize", pageSize);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) throws JSONException {
		return readStranger(item);
	}

	/**
	 * Being static and package-visible, it needs no request instance; a missing UserInfo throws
	 * JSONException.
	 */
	static NdStrangerUserInfo readStranger(JSONObject item) throws JSONException {
		NdStrangerUserInfo stranger = new NdStrangerUserInfo();
		stranger.setUserInfo(readUser(item.getJSONObject("UserInfo")));
		return stranger;
	}
}
