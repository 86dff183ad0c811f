/*
 * Fetches the third-party platforms: execute posts act 1206 with no extra parameters,
 * parseResponse hands the answer to readList, and readItem maps one JSON object to an
 * NdThirdPartyPlatform.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdPartyPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1206: the third-party platforms one can log in or invite with, a List of
 * NdThirdPartyPlatform ({"PlatformId","Name","IconUrl","IconChecksum","LoginType","BindType"}).
 */
public class PlatformListRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1206, context, listener);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readList(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		NdThirdPartyPlatform platform = new NdThirdPartyPlatform();
		platform.setPlatformId(text(item, "PlatformId"));
		platform.setName(text(item, "Name"));
		platform.setIconUrl(text(item, "IconUrl"));
		platform.setIconChecksum(text(item, "IconChecksum"));
		// optInt gives 0 when LoginType or BindType is missing or not a number, so such a platform
		// reads as type 0.
		platform.setLoginType(item.optInt("LoginType"));
		platform.setBindType(item.optInt("BindType"));
		return platform;
	}
}
