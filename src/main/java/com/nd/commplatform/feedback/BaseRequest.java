package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdSex;
import com.nd.commplatform.entry.NdUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The base of the platform's requests. send posts the parameters to url under commandId and
 * reports one code to the listener: 0 with the value parseResponse reads, -2 for a transport
 * failure or an HTTP status, -3 for an empty or invalid answer, else the server's code (2, the
 * session expired, also ends the session). A request class holds its act id, its parameters
 * and how it reads its answer.
 */
public abstract class BaseRequest {
	protected String tag = getClass().getSimpleName();
	protected Context context;
	protected NdCallbackListener callback;
	protected int commandId;
	protected int packetType;
	protected String url = UrlConfig.baseUrl;
	private final HashMap values = new HashMap();

	/**
	 * Sets the server's message on the listener, then calls it; a null or destroyed listener is
	 * skipped.
	 */
	protected void notifyResult(ResponseData response, int code, Object value) {
		if (callback == null || callback.isDestroy()) {
			return;
		}
		callback.setResult(response == null ? null : response.getMessage());
		callback.callback(code, value);
	}

	/**
	 * Sends act with the given parameters, as key and value pairs; a pagination stands for
	 * PageIndex and PageSize.
	 */
	protected void post(int act, Context context, NdCallbackListener callback, Object... params) {
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] instanceof NdPagination) {
				values.put("PageIndex", Integer.valueOf(((NdPagination) params[i + 1]).getPageIndex()));
				values.put("PageSize", Integer.valueOf(((NdPagination) params[i + 1]).getPageSize()));
			} else {
				values.put(params[i], params[i + 1]);
			}
		}
		commandId = act;
		send(context, callback);
	}

	protected void send(Context context, NdCallbackListener callback) {
		this.context = context;
		this.callback = callback;
		HashMap params = new HashMap();
		fillParams(params);
		final HttpData sink = new HttpData();
		ResponseDispatcher dispatcher = new ResponseDispatcher();
		dispatcher.addListener(new ResponseDispatcher$DataListener() {
			@Override
			public void onResult(int requestId, int code) {
				onAnswer(sink.getData());
			}
		});
		dispatcher.addListener(new ResponseDispatcher$StatusListener() {
			@Override
			public void onStatus(int requestId, int status) {
				onStatusChanged(status);
			}
		});
		dispatcher.addListener(new ResponseDispatcher$ErrorListener() {
			@Override
			public void onError(int requestId, int error, Exception e) {
				onStatusChanged(error);
			}
		});
		SdkHttpClient.getInstance().send(UrlBuilder.getInstance().buildUrl(commandId, url),
				new RequestPacket((byte) packetType, (short) commandId, context).build(params),
				sink, null, dispatcher, context);
	}

	/** Adds this request's parameters. */
	protected void fillParams(HashMap params) {
		params.putAll(values);
	}

	/**
	 * The value a successful answer gives the listener; by default the answer's JSON without
	 * ResultCode and ErrorDesc (empty when the server sent nothing else).
	 */
	protected Object parseResponse(ResponseData data) throws JSONException {
		JSONObject json = new JSONObject(data.getJson().toString());
		json.remove("ResultCode");
		json.remove("ErrorDesc");
		return json;
	}

	/** A transport failure or an HTTP status other than 200 reports -2. */
	protected void onStatusChanged(int status) {
		if (status != 0) {
			notifyResult(null, -2, null);
		}
	}

	private void onAnswer(byte[] payload) {
		ResponseData response = payload == null || payload.length == 0 ? null : new ResponseData(payload);
		if (response == null || !response.isValid()) {
			LogHelper.error(tag, "Invalid data!", context);
			notifyResult(response, -3, null);
			return;
		}
		int code = response.getCode();
		Object value = null;
		if (code == 0) {
			try {
				value = parseResponse(response);
			} catch (Exception e) {
				LogHelper.error(tag, "Invalid data! " + e, context);
				notifyResult(response, -3, null);
				return;
			}
		} else if (code == 2) {
			AppConfig.loggedIn = false;
			AppConfig.sessionId = null;
			NdMiscCallbackListener.notifySessionInvalid();
		}
		notifyResult(response, code, value);
	}

	/** An item of the answer's "List"; by default its JSON. */
	protected Object readItem(JSONObject item) throws JSONException {
		return item;
	}

	/** The answer's "List", item by item. */
	protected List readList(ResponseData data) throws JSONException {
		List list = new ArrayList();
		JSONArray array = data.getJson().optJSONArray("List");
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(readItem(array.getJSONObject(i)));
		}
		return list;
	}

	/** A page: {"PageIndex","PageSize","TotalCount","List":[..]}. */
	protected NdPageList readPage(ResponseData data) throws JSONException {
		JSONObject json = data.getJson();
		NdPagination pagination = new NdPagination();
		pagination.setPageIndex(json.optInt("PageIndex", 1));
		pagination.setPageSize(json.optInt("PageSize", 10));
		NdPageList page = new NdPageList();
		page.setList(readList(data));
		page.setPagination(pagination);
		page.setTotalCount(json.optInt("TotalCount"));
		return page;
	}

	/** A text field, or null if absent. */
	protected static String text(JSONObject json, String key) {
		return json.isNull(key) ? null : json.optString(key);
	}

	/**
	 * A user: {"Uin","UserName","Nickname","Signature","Sex"(0/1/2),"BirthYear","BirthMonth",
	 * "BirthDay","Province","City","Emotion","TrueName","Point","Remark","ExtraInfo","CheckSum"
	 * (of the photo),"IconUrl","AvatarUrl","PortraitId"}.
	 */
	protected static NdUserInfo readUser(JSONObject json) {
		NdUserInfo user = new NdUserInfo();
		user.setUserId(text(json, "Uin"));
		user.setUin(text(json, "Uin"));
		user.setUserName(text(json, "UserName"));
		user.setNickName(text(json, "Nickname"));
		user.setSignature(text(json, "Signature"));
		user.setSex(NdSex.values()[json.optInt("Sex")]);
		user.setBirthYear(json.optString("BirthYear", "0"));
		user.setBirthMonth(json.optString("BirthMonth", "0"));
		user.setBirthDay(json.optString("BirthDay", "0"));
		user.setProvince(text(json, "Province"));
		user.setCity(text(json, "City"));
		user.setEmotion(text(json, "Emotion"));
		user.setTrueName(text(json, "TrueName"));
		user.setPoint(text(json, "Point"));
		user.setRemark(text(json, "Remark"));
		user.setExtraInfo(text(json, "ExtraInfo"));
		user.setCheckSum(text(json, "CheckSum"));
		user.setIconChecksum(text(json, "CheckSum"));
		user.setIconUrl(text(json, "IconUrl"));
		user.setAvatarUrl(text(json, "AvatarUrl"));
		user.setPortraitId(text(json, "PortraitId"));
		return user;
	}
}
