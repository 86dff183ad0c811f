/*
 * Fetches one page of the user's received messages (act 1149) and turns each item into a message
 * object. The type given to execute is kept in a field because readItem, which gets only the item,
 * uses it to choose the object; reading the page itself is left to readPage.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdMsgContent;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdSysMsgInfo;
import com.nd.commplatform.entry.NdUserMsgInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1149: a page of the messages the user received, of Type 1 (system, NdSysMsgInfo) or 0
 * (from players, NdUserMsgInfo with the sender's "UserInfo"). Each has "MsgId","Uin","Name",
 * "Nickname","AvatarUrl","Time","Content","Read".
 */
public class MailRequest extends BaseRequest {
	private int type;

	public void execute(NdPagination pagination, int type, Context context, NdCallbackListener listener) {
		this.type = type;
		post(1149, context, listener, "Pagination", pagination, "Type", type);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) throws JSONException {
		// Only type 1 gives system notices; 0 or any other value reads the item as a player
		// message, whose "UserInfo" must be present or getJSONObject throws.
		if (type == 1) {
			NdSysMsgInfo message = new NdSysMsgInfo();
			message.setUin(text(item, "Uin"));
			message.setName(text(item, "Name"));
			message.setAvatarUrl(text(item, "AvatarUrl"));
			message.setTime(text(item, "Time"));
			message.setContent(text(item, "Content"));
			message.setRead(item.optBoolean("Read"));
			return message;
		}
		// The text is set both as the message's own content and inside the NdMsgContent, so either
		// getter returns it.
		NdMsgContent content = new NdMsgContent();
		content.setContent(text(item, "Content"));
		NdUserMsgInfo message = new NdUserMsgInfo();
		message.setUserInfo(readUser(item.getJSONObject("UserInfo")));
		message.setUin(text(item, "Uin"));
		message.setNickName(text(item, "Nickname"));
		message.setAvatarUrl(text(item, "AvatarUrl"));
		message.setTime(text(item, "Time"));
		message.setContent(content.getContent());
		message.setMsgContent(content);
		message.setRead(item.optBoolean("Read"));
		return message;
	}
}
