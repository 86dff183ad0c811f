/*
 * Logs a user in with account and password (act 1102); the answer fills the shared session state
 * and the stored login. execute keeps its four login values in fields because parseResponse
 * receives only the answer, so execute must have set them before the answer is parsed.
 * startSession is static so that other login answers, such as LoginRequestAgain's, fill the
 * session the same way.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import org.json.JSONObject;

/**
 * Act 1102: logs in with account and password. The session goes into AppConfig, the account,
 * password and flags into LoginStorage.
 */
public class LoginRequest extends BaseRequest {
	private String account;
	private String password;
	private boolean autoLogin;
	private boolean remember;

	public void execute(String account, String password, boolean autoLogin, boolean remember,
			Context context, NdCallbackListener listener) {
		this.account = account;
		this.password = password;
		this.autoLogin = autoLogin;
		this.remember = remember;
		post(1102, context, listener, "Account", account, "Password", password);
	}

	@Override
	protected Object parseResponse(ResponseData data) {
		// The session is filled before the login is stored, so saveLogin writes the new
		// AppConfig.sessionId.
		startSession(data.getJson());
		LoginStorage.saveLogin(context, account, password, autoLogin, remember);
		return null;
	}

	/**
	 * Fills the session from a login answer: {"SessionId","SessionKey"(base64),"Uin","Account",
	 * "UserName","Nickname","BbsSession","BindStatus","Verified",
	 * "PayPasswordSet"}.
	 */
	static void startSession(JSONObject json) {
		AppConfig.loggedIn = true;
		AppConfig.guestLogin = false;
		// SessionId and SessionKey are replaced only when the answer has them, otherwise the
		// values already held stay; the user fields below are assigned on every call.
		if (json.has("SessionId")) {
			AppConfig.sessionId = text(json, "SessionId");
		}
		if (json.has("SessionKey")) {
			AppConfig.sessionKey = DataCodec.decode(json.optString("SessionKey"));
		}
		AppConfig.userId = text(json, "Uin");
		AppConfig.userAccount = text(json, "Account");
		AppConfig.userName = text(json, "UserName");
		AppConfig.nickname = text(json, "Nickname");
		AppConfig.bbsSession = text(json, "BbsSession");
		AppConfig.bindStatus = json.optBoolean("BindStatus");
		AppConfig.verified = json.optBoolean("Verified");
		SessionManager.getInstance().setPayPasswordSet(json.optBoolean("PayPasswordSet"));
		LoginStorage.cachedAccount = AppConfig.userAccount;
	}
}
