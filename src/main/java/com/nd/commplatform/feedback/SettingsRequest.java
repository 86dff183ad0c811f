/*
 * Posts act 1109 without parameters. parseResponse hands the answer to readList, and readItem
 * turns one JSON entry into an NdModuleSwitchInfo.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdModuleSwitchInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1109: the app's module switches, a List of NdModuleSwitchInfo ({"ModuleId"(1 leaderboard,
 * 2 achievements),"Enabled","Open"}).
 */
public class SettingsRequest extends BaseRequest {
	public void execute(Context context, NdCallbackListener listener) {
		post(1109, context, listener);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readList(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		// Missing fields fall back to optInt's 0 and optBoolean's false, so an entry without
		// Enabled is set as disabled.
		NdModuleSwitchInfo module = new NdModuleSwitchInfo();
		module.setModuleId(item.optInt("ModuleId"));
		module.setEnabled(item.optBoolean("Enabled"));
		module.setOpen(item.optBoolean("Open"));
		return module;
	}
}
