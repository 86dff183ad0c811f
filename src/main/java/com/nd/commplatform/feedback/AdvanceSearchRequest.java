package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1135: a page of players by age, sex (0 any, 1 male, 2 female) and area, as
 * NdStrangerUserInfo; a null value matches all.
 */
public class AdvanceSearchRequest extends BaseRequest {
	public void execute(String minAge, String maxAge, String sex, String province, String city,
			int pageIndex, int pageSize, Context context, NdCallbackListener listener) {
		post(1135, context, listener, "MinAge", minAge, "MaxAge", maxAge, "Sex", sex,
				"Province", province, "City", city, "PageIndex", pageIndex, "PageSize", pageSize);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) throws JSONException {
		return FriendSearchRequest.readStranger(item);
	}
}
