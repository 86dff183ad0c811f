/*
 * Fetches one page of news with act 1202, for a user's id and a pagination. parseResponse passes
 * the answer to readPage, and readItem maps each JSON item to a DynamicInfo.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.DynamicInfo;
import com.nd.commplatform.entry.NdPagination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1202: a page of the news of a user, or of the user's friends when uin is null, as
 * DynamicInfo ({"Uin","UserName","CheckSum","Text","Time","Others":[uin]}).
 */
public class DynamicRequest extends BaseRequest {
	public void execute(String uin, NdPagination pagination, Context context, NdCallbackListener listener) {
		post(1202, context, listener, "Uin", uin, "Pagination", pagination);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		DynamicInfo info = new DynamicInfo();
		info.setUin(text(item, "Uin"));
		info.setUserName(text(item, "UserName"));
		info.setCheckSum(text(item, "CheckSum"));
		info.setText(text(item, "Text"));
		info.setTime(text(item, "Time"));
		// A missing or non-array Others field adds no one, because the loop tests for null on
		// every round.
		JSONArray others = item.optJSONArray("Others");
		for (int i = 0; others != null && i < others.length(); i++) {
			info.getOthers().add(others.optString(i));
		}
		return info;
	}
}
