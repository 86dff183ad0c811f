package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1130: A list of the given type; type 0, the promoted apps, a List of NdAppPromotion.
 */
public class ListRequest extends BaseRequest {
	public void execute(int type, Context context, NdCallbackListener listener) {
		post(1130, context, listener, "Type", type);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readList(data);
	}

	@Override
	protected Object readItem(JSONObject item) throws JSONException {
		return FriendAppRequest.readApp(item);
	}
}
