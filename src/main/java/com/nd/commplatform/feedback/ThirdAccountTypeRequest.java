/*
 * Posts act 1205 without parameters. parseResponse passes the answer to readList, and readItem
 * fills one NdThirdAccountTypeInfo per JSON entry.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1205: the kinds of third-party account the user can bind, a List of NdThirdAccountTypeInfo
 * ({"TypeId","TypeName","Enabled","Bound"}).
 */
public class ThirdAccountTypeRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1205, context, listener);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readList(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		// A missing TypeId reads as 0, and a missing Enabled or Bound reads as false, so such a
		// type is set as disabled and unbound.
		NdThirdAccountTypeInfo type = new NdThirdAccountTypeInfo();
		type.setTypeId(item.optInt("TypeId"));
		type.setTypeName(text(item, "TypeName"));
		type.setEnabled(item.optBoolean("Enabled"));
		type.setBound(item.optBoolean("Bound"));
		return type;
	}
}
