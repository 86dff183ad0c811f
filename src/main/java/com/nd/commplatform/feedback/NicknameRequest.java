/*
 * Sends a new nickname and a second nickname value to the server, keeping the first for when the
 * response is parsed.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Act 1120: changes the logged-in user's nickname.
 */
public class NicknameRequest extends BaseRequest {
	private String nickname;

	public void execute(String nickname, String nickname2, Context context, NdCallbackListener listener) {
		this.nickname = nickname;
		post(1120, context, listener, "Nickname", nickname, "Nickname2", nickname2);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		// The nickname stored here is the one kept by execute, not one read from the response;
		// nickname2 is not kept.
		AppConfig.nickname = nickname;
		return null;
	}
}
