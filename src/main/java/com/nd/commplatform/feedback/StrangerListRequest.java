/*
 * Posts act 1203 with only the pagination. It reads the answer as a page through readPage and
 * parses each entry with FriendSearchRequest.readStranger.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPagination;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1203: a page of players who are not the user's friends, as NdStrangerUserInfo.
 */
public class StrangerListRequest extends BaseRequest {
	public void execute(NdPagination pagination, Context context, NdCallbackListener listener) {
		post(1203, context, listener, "Pagination", pagination);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) throws JSONException {
		// The stranger parsing is shared with FriendSearchRequest, so a field change there changes
		// this list too.
		return FriendSearchRequest.readStranger(item);
	}
}
