/*
 * Fetches update information for an app. request sets the command, packet type and URL before
 * send, fillParams adds AppId after the base parameters, and parseResponse maps the reply to an
 * UpdateInfo.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import java.util.HashMap;

public class UpdateInfoRequest extends BaseRequest {

	private int appId = 0;

	protected UpdateInfo parseUpdateInfo(ResponseData responseData) {
		UpdateInfo updateInfo = new UpdateInfo();
		updateInfo.setVersion(responseData.getValue("AppVersion"));
		updateInfo.setDownloadUrl(responseData.getValue("DownloadUrl"));
		// A missing or non-numeric SoftSize is ignored, leaving the size unset.
		try {
			updateInfo.setSize(Long.parseLong(responseData.getValue("SoftSize")));
		} catch (Exception e) {
		}
		updateInfo.setIdentifier(responseData.getValue("SoftIdentify"));
		return updateInfo;
	}
	

	@Override
	protected void onStatusChanged(int status) {
		super.onStatusChanged(status);
	}

	public void request(Context context, int appId, NdCallbackListener callbackListener) {
		this.appId = appId;
		this.commandId = 1005;
		this.packetType = 0;
		this.url = UrlConfig.appInfoUrl;
		send(context, callbackListener);
	}

	@Override
	protected void fillParams(HashMap requestParamsMap) {
		super.fillParams(requestParamsMap);
		// Negative ids are sent as 0, so -7 becomes "0"; this put follows super.fillParams, so it
		// replaces any AppId already there.
		requestParamsMap.put("AppId", String.valueOf(appId < 0 ? 0 : appId));
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		return parseUpdateInfo(data);
	}


}
