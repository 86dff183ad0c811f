package com.nd.commplatform.internal.feedback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message the server gives the toolbar to announce: its text, the seconds each showing lasts
 * and the showings left. Stored as the same JSON it is read from.
 */
public class MessageInfo {

	private String content;
	private int duration;
	private int showCount;

	public MessageInfo(JSONObject obj) throws JSONException {
		content = obj.getString("Content");
		duration = obj.optInt("Duration", 3);
		showCount = obj.optInt("ShowCount", 1);
	}

	public String getContent() {
		return content;
	}

	public int getDuration() {
		return duration;
	}

	public int getShowCount() {
		return showCount;
	}

	public void setShowCount(int showCount) {
		this.showCount = showCount;
	}

	public String toJsonString() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("Content", content);
			obj.put("Duration", duration);
			obj.put("ShowCount", showCount);
		} catch (JSONException e) {
			LogUtil.logException(e);
		}
		return obj.toString();
	}
}
