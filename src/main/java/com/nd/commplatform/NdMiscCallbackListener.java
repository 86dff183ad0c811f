/*
 * Static registry with one listener slot per event kind. Each notify method passes its value to
 * the listener in that slot and does nothing when the slot is empty. Setting a listener replaces
 * the previous one. Only the pay listener is cleared after it fires; the others stay until they
 * are replaced. The login and session-invalid slots are public and can also be assigned directly.
 */
package com.nd.commplatform;

import com.nd.commplatform.feedback.LoginStatusMapper;

public class NdMiscCallbackListener {
	
	public static NdMiscCallbackListener$OnLoginProcessListener loginProcessListener;
	
	private static NdMiscCallbackListener$OnUserInfoChangeListener userInfoChangeListener;
	
	public static NdMiscCallbackListener$OnSessionInvalidListener sessionInvalidListener;
	
	private static NdMiscCallbackListener$OnSwitchAccountListener switchAccountListener;
	
	private static NdMiscCallbackListener$OnPayProcessListener payProcessListener;
	
	
	
	public static void notifySessionInvalid(){
		if (sessionInvalidListener != null) {
			sessionInvalidListener.onSessionInvalid();
		}
	}
	
	public static void notifyUserInfoChanged(final int uinfo){
		if (userInfoChangeListener != null) {
			userInfoChangeListener.onUserInfoChanged(uinfo);
		}
	}
	
	public static void setLoginProcessListener(NdMiscCallbackListener$OnLoginProcessListener loginProcessListener) {
		NdMiscCallbackListener.loginProcessListener = loginProcessListener;
	}
	
	public static void setUserInfoChangeListener(NdMiscCallbackListener$OnUserInfoChangeListener userInfoChangeListener) {
		NdMiscCallbackListener.userInfoChangeListener = userInfoChangeListener;
	}
	
	public static void setSwitchAccountListener(NdMiscCallbackListener$OnSwitchAccountListener switchAccountListener) {
		NdMiscCallbackListener.switchAccountListener = switchAccountListener;
	}
	
	public static void setPayProcessListener(NdMiscCallbackListener$OnPayProcessListener payProcessListener) {
		NdMiscCallbackListener.payProcessListener = payProcessListener;
	}

	public static void notifySwitchAccount(final int code){
		if (switchAccountListener != null) {
			switchAccountListener.onSwitchAccount(code);
		}
	}
	
	public static void notifyLoginFinished(final int loginRes){
		if (loginProcessListener != null) {
			// The raw login result is converted through LoginStatusMapper before the listener sees
			// it.
			loginProcessListener.finishLoginProcess(LoginStatusMapper.toLoginStatus(loginRes));
		}
	}
	
	public static void notifyPayProcess(final int payRes){
		if (payProcessListener != null) {
			payProcessListener.finishPayProcess(payRes);
			// Clearing the slot makes each registered pay listener hear exactly one result. The
			// next payment needs a fresh setPayProcessListener call, or its result is dropped.
			payProcessListener = null;
		}
	}
}
