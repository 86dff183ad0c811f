/*
 * Sets a new password for an account handed over through MessageCenter. notifyAccount stores the
 * account in a ParamBundle keyed 10004 and sends message 4006. On a new visit loadAccount reads
 * that bundle and removes it, so it is consumed once. submit validates the two inputs, disables
 * the button, shows loading and calls SessionManager.resetPassword, whose callback restores the
 * button and either goes back on success or shows an error toast.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class ResetPasswordContent extends NdFrameInnerContent {

	private EditText passwordInput;
	private EditText confirmPasswordInput;
	View submitButton;

	/**
	 * Stays null if no bundle was waiting when the screen was first shown.
	 */
	private String accountName;

	public ResetPasswordContent(Context context) {
		super(context);
	}

	public static void notifyAccount(String account) {
		ParamBundle msg = new ParamBundle(10004);
		msg.put("account", account);
		MessageCenter.sendMessage(4006, false, msg);
	}

	final void submit() {
		String password = passwordInput.getText().toString();
		// The password rules are whatever NameFormatter.isValidPassword enforces; the confirmation
		// is checked only after that passes.
		if (false == NameFormatter.isValidPassword(password)) {
			ToastUtil.show(getContext(), StringRes.passwordInvalid);
			return;
		}
		// compareTo returns 0 only for identical strings, so the check is exact and
		// case-sensitive.
		if (0 != (password.compareTo(confirmPasswordInput.getText()
				.toString()))) {
			ToastUtil.show(getContext(), StringRes.password_mismatch);
			return;
		}

		submitButton.setEnabled(false);
		NdCallbackListener callbackListener = new NdCallbackListener() {

			@Override
			public void callback(int errorCode, Object response) {
				handleResult(errorCode, (String) response);
			}

			public void handleResult(int errorCode, String errorMsg) {
				submitButton.setEnabled(true);
				showLoading(false);
				switch (errorCode) {
				case 0:
					ToastUtil.show(getContext(), StringRes.reset_password_success);
					MessageCenter.goBack((ParamBundle)null);
					break;
				default:
					// A server message string takes priority; without one, the error code is
					// turned into a toast.
					if (null != errorMsg) {
						ToastUtil.show(getContext(), errorMsg);
					} else {
						ToastUtil.showError(this, getContext(), errorCode);
					}
				}
			}
		};

		addCallback(callbackListener);
		showLoading(true);

		// accountName is passed as stored, even when no account was loaded.
		SessionManager.getInstance().resetPassword(accountName, password, getContext(),
				callbackListener);
	}

	private void loadAccount() {
		ParamBundle param = MessageCenter.getParams(10004);
		if (null != param) {
			accountName = (String)param.get("account");
			MessageCenter.removeParams(param);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.reset_password, null);
	}

	@Override
	public NdFrameInnerContent onShowContent(int direction) {
		return super.onShowContent(direction);
	}

	/**
	 * Title bar with back button only, no bottom bar, scrollable body.
	 */
	@Override
	protected void initDefaults() {
		showTitleBar = true;

		showBackButton = true;
		title = getContext().getString(StringRes.reset_password_title);
		showRightButton = false;
		rightButtonText = "";
		rightButtonListener = null;
		bottomBarEnabled = false;

		scrollable = true;
	}

	@Override
	protected void initContentView(View view) {
		passwordInput = (EditText)view.findViewById(IdRes.passwordInput);
		confirmPasswordInput = (EditText)view.findViewById(IdRes.confirm_password_input);
		submitButton = view.findViewById(IdRes.submitButton);
		submitButton
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						submit();
					}

				});
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		clearFocus();
		// The account is loaded only on a new visit.
		if (newVisit) {
			loadAccount();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
