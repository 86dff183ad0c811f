/*
 * Fetches one page of the chat with the user given by uin (act 1145) and maps each item to an
 * NdTinyMsgInfo.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdMsgContent;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdTinyMsgInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Act 1145: a page of the chat with a user, as NdTinyMsgInfo ({"Sender","Time","Content"}).
 */
public class MessageListRequest extends BaseRequest {
	public void execute(String uin, NdPagination pagination, Context context, NdCallbackListener listener) {
		post(1145, context, listener, "Uin", uin, "Pagination", pagination);
	}

	@Override
	protected Object parseResponse(ResponseData data) throws JSONException {
		return readPage(data);
	}

	@Override
	protected Object readItem(JSONObject item) {
		// The text goes only into an NdMsgContent set on the message; unlike the received-mail
		// items, no plain content is set.
		NdMsgContent content = new NdMsgContent();
		content.setContent(text(item, "Content"));
		NdTinyMsgInfo message = new NdTinyMsgInfo();
		message.setSender(text(item, "Sender"));
		message.setTime(text(item, "Time"));
		message.setMsgContent(content);
		return message;
	}
}
