/*
 * Posts the edited profile fields to the server as name/value pairs through BaseRequest.post. On
 * success it reads the answer back as a user and copies that user's nickname into AppConfig.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdUserInfo;

/**
 * Act 1121: saves the logged-in user's profile; the answer is the saved user, whose nickname the session takes.
 */
public class UserInfoRequest extends BaseRequest {
	public void execute(NdUserInfo user, Context context, NdCallbackListener listener) {
		// Sex is sent as its enum ordinal, or as null when unset.
		post(1121, context, listener, "Nickname", user.getNickname(), "Signature", user.getSignature(),
				"Sex", user.getSex() == null ? null : Integer.valueOf(user.getSex().ordinal()),
				"BirthYear", user.getBirthYear(), "BirthMonth", user.getBirthMonth(),
				"BirthDay", user.getBirthDay(), "Province", user.getProvince(), "City", user.getCity(),
				"Emotion", user.getEmotion(), "TrueName", user.getTrueName());
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		NdUserInfo user = readUser(data.getJson());
		// The nickname is taken from the server's answer, not from the request.
		AppConfig.nickname = user.getNickname();
		return user;
	}
}
