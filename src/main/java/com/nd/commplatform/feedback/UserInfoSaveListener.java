/*
 * Copies the form into a new NdUserInfo, registers the callback with the owner and shows the
 * loading state. It then sends the profile through SessionManager.updateUserInfo. Either answer
 * first hides the loading state.
 */
package com.nd.commplatform.feedback;

import android.view.View;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdUserInfo;

/**
 * The profile editor's save button: sends the form and, once saved, caches the saved profile
 * and closes the page; a refusal shows the server's message.
 */
final class UserInfoSaveListener implements View.OnClickListener {
	final UserInfoEditContent owner;

	UserInfoSaveListener(UserInfoEditContent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NdUserInfo info = new NdUserInfo();
		info.setNickname(owner.nickEdit.getText().toString());
		info.setSignature(owner.signatureEdit.getText().toString());
		// Sex, birth date, province and city come from fields the owner keeps, not from text
		// boxes. Emotion and TrueName are left unset here.
		info.setSex(owner.sex);
		info.setBirthYear(owner.birthYear);
		info.setBirthMonth(owner.birthMonth);
		info.setBirthDay(owner.birthDay);
		info.setProvince(owner.provinceCode);
		info.setCity(owner.cityCode);
		NdCallbackListener callback = new NdCallbackListener() {
			@Override
			public void callback(int code, Object result) {
				owner.showLoading(false);
				if (code == 0) {
					// The server's saved user is cached, so the cache reflects the server's result
					// rather than the form.
					CurrencyHelper.getInstance().cacheUserInfo((NdUserInfo) result);
					ToastUtil.show(owner.getContext(), StringRes.userInfoSaved);
					MessageCenter.goBack(null);
				} else {
					// A non-zero code shows an error for that code, and the page stays open.
					ToastUtil.showError(this, owner.getContext(), code);
				}
			}
		};
		owner.addCallback(4, callback, true);
		owner.showLoading(true);
		SessionManager.getInstance().updateUserInfo(info, owner.getContext(), callback);
	}
}
