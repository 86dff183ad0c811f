/*
 * Posts a paged query for one user's achievements in one app and turns each JSON item of the reply
 * into an NdAppAchieveInfo. parseResponse passes the whole response to the base class's readPage,
 * and readItem maps one item. Every text field is read through the base text helper.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdAppAchieveInfo;
import com.nd.commplatform.entry.NdPagination;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1197: a page of an app's achievements for a user, as NdAppAchieveInfo ({"AchieveId","Name",
 * "Description","Date","Unlocked","IconChecksum"}).
 */
public class AchievementListRequest extends BaseRequest {
	public void execute(NdPagination pagination, int appId, String uin, Context context,
			NdCallbackListener listener) {
		// Sends the pagination object, the app id and the user's uin as named parameters of act
		// 1197.
		post(1197, context, listener, "Pagination", pagination, "AppId", appId, "Uin", uin);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		NdAppAchieveInfo achievement = new NdAppAchieveInfo();
		achievement.setAchieveId(text(item, "AchieveId"));
		achievement.setName(text(item, "Name"));
		achievement.setDescription(text(item, "Description"));
		achievement.setDate(text(item, "Date"));
		// optBoolean gives false when Unlocked is absent or cannot be read as a boolean, so such
		// an achievement reads as locked.
		achievement.setUnlocked(item.optBoolean("Unlocked"));
		achievement.setIconChecksum(text(item, "IconChecksum"));
		return achievement;
	}
}
