/*
 * Posts the package name, channel and version code. parseResponse maps the answer's JSON fields
 * onto a new NdNewAppVersionInfo.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdNewAppVersionInfo;
import com.nd.commplatform.entry.NdNewAppVersionInfo$PatchInfo;

import org.json.JSONObject;

/**
 * Act 1189: the newest version of the app, an NdNewAppVersionInfo ({"UpdateType"(1 forced,
 * 2 optional, 0 none),"VersionName","AppSize","PatchInfo":{"Size"},"UpdateNotice",
 * "DownloadUrl"}).
 */
public class VersionRequest extends BaseRequest {
	public void execute(String packageName, String channel, String versionCode, Context context,
			NdCallbackListener listener) {
		post(1189, context, listener, "PackageName", packageName, "Channel", channel,
				"VersionCode", versionCode);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		JSONObject json = data.getJson();
		NdNewAppVersionInfo info = new NdNewAppVersionInfo();
		// optInt gives 0 when the key is missing, which the class comment lists as no update.
		info.setUpdateType(json.optInt("UpdateType"));
		info.setVersionName(text(json, "VersionName"));
		// A missing AppSize becomes -1, so an unknown size differs from a size of zero.
		info.setAppSize(json.optLong("AppSize", -1));
		info.setUpdateNotice(text(json, "UpdateNotice"));
		info.setDownloadUrl(text(json, "DownloadUrl"));
		// Patch info is set only when the key exists; otherwise the info keeps whatever default
		// NdNewAppVersionInfo has.
		if (json.has("PatchInfo")) {
			NdNewAppVersionInfo$PatchInfo patch = new NdNewAppVersionInfo$PatchInfo();
			patch.setSize(json.optJSONObject("PatchInfo").optInt("Size"));
			info.setPatchInfo(patch);
		}
		return info;
	}
}
