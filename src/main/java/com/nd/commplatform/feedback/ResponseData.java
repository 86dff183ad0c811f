package com.nd.commplatform.feedback;

import org.json.JSONObject;

/**
 * One answer: JSON {"ResultCode":int,"ErrorDesc":text,...}. It is valid when it parses and has a
 * ResultCode.
 */
public class ResponseData {
	private JSONObject json;

	public ResponseData(byte[] data) {
		try {
			json = new JSONObject(new String(data, "UTF-8"));
		} catch (Exception e) {
			json = null;
		}
	}

	public boolean isValid() {
		return json != null && json.has("ResultCode");
	}

	public int getCode() {
		return json.optInt("ResultCode", -3);
	}

	public int getErrorCode() {
		return getCode();
	}

	/** The server's message for the user, or null. */
	public String getMessage() {
		return getValue("ErrorDesc");
	}

	/** A top-level field as text (arrays and objects as JSON), or null if absent. */
	public String getValue(String key) {
		return json == null || json.isNull(key) ? null : json.opt(key).toString();
	}

	public JSONObject getJson() {
		return json;
	}
}
