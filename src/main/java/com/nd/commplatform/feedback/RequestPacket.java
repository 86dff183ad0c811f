package com.nd.commplatform.feedback;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The body of a request: UTF-8 JSON {"Act","Type","AppId","AppKey","SessionId","Params":{..}}.
 * The session id is the logged-in session, else the guest one. A null parameter is left out, a
 * list goes as an array and bytes as base64.
 */
public class RequestPacket {
	private final byte type;
	private final short protocolId;

	public RequestPacket(byte type, short protocolId, Context context) {
		this.type = type;
		this.protocolId = protocolId;
	}

	public byte[] build(HashMap params) {
		try {
			JSONObject body = new JSONObject();
			body.put("Act", protocolId);
			body.put("Type", type);
			body.put("AppId", AppConfig.appId);
			body.put("AppKey", AppConfig.appKey);
			body.put("SessionId", AppConfig.loggedIn ? AppConfig.sessionId : AppConfig.guestSessionId);
			JSONObject values = new JSONObject();
			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				Object value = entry.getValue();
				if (value instanceof Collection) {
					value = new JSONArray((Collection) value);
				} else if (value instanceof byte[]) {
					value = DataCodec.encode((byte[]) value);
				}
				values.putOpt((String) entry.getKey(), value);
			}
			body.put("Params", values);
			return body.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
