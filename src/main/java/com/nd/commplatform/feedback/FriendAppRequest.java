/*
 * Fetches a page of the apps a user plays, with act 1137. parseResponse passes the answer to
 * readPage, and readItem wraps each item's AppInfo object in an NdFriendAppInfo. readApp maps a
 * single app object, and other code in the package can call it too.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdAppPromotion;
import com.nd.commplatform.entry.NdFriendAppInfo;
import com.nd.commplatform.entry.NdPagination;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1137: a page of the apps a user plays, as NdFriendAppInfo ({"AppInfo":{"AppId","AppName",
 * "IconUrl","Description","PackageName"}}).
 */
public class FriendAppRequest extends BaseRequest {
	public void execute(String uin, NdPagination pagination, Context context, NdCallbackListener listener) {
		post(1137, context, listener, "Uin", uin, "Pagination", pagination);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) throws JSONException {
		NdFriendAppInfo info = new NdFriendAppInfo();
		// getJSONObject throws JSONException when AppInfo is missing or is not an object, unlike
		// the lenient reads inside readApp.
		info.setAppInfo(readApp(item.getJSONObject("AppInfo")));
		return info;
	}

	static NdAppPromotion readApp(JSONObject json) {
		NdAppPromotion app = new NdAppPromotion();
		// A missing AppId reads as 0.
		app.setAppId(json.optInt("AppId"));
		app.setAppName(text(json, "AppName"));
		app.setIconUrl(text(json, "IconUrl"));
		app.setDescription(text(json, "Description"));
		app.setPackageName(text(json, "PackageName"));
		return app;
	}
}
