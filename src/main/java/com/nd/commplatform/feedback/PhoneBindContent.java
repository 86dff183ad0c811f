/*
 * Binds a phone number to the logged-in account in two steps. requestCode checks the number and
 * asks SessionManager for a verification code, then startCountdown blocks the get-code button for
 * 40 seconds. submitBind checks the number and code and calls bindPhone. Both callbacks re-enable
 * their button and hide loading, and a successful bind rechecks status through BindPhoneManager
 * before resetting it and going back. onShow rechecks status too and fills the hint once that
 * check finishes.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class PhoneBindContent extends NdFrameInnerContent {

	private EditText phoneInput;

	private EditText codeInput;

	View getCodeButton;

	TextView countdownView;

	View bindButton;

	Handler countdownHandler;

	/**
	 * Seconds left before another code may be requested; reset to 40 when a countdown ends.
	 */
	int countdownSeconds = 40;

	TextView hintView;

	public PhoneBindContent(Context context) {
		super(context);
	}

	/**
	 * The code is already trimmed by submitBind; an empty string shows a toast and returns false.
	 */
	private boolean validateCode(String code) {
		boolean valid = true;
		code = code.trim();
		if (TextUtils.isEmpty(code)) {
			valid = false;
			ToastUtil.show(getContext(), StringRes.verify_code_empty);
		}
		return valid;
	}
	
	/**
	 * Sends message 4003 with no parameters through MessageCenter.
	 */
	public static void sendBindRequest() {
		MessageCenter.sendMessage(4003, null);
	}

	private boolean validatePhone(String phone) {
		phone = phone.trim();
		// Non-empty input must be exactly 11 ASCII digits: "12345678901" passes, while
		// "1234567890" (10 digits) or "1234567890a" fails with the phone_invalid toast.
		if (false == TextUtils.isEmpty(phone)) {
			// 手机号须为11位数字
			boolean valid = phone.length() == 11;
			for (int i = 0; i < phone.length(); ++i) {
				if (phone.charAt(i) < '0' || phone.charAt(i) > '9') {
					valid = false;
					break;
				}
			}
			if (false == valid) {
				ToastUtil.show(getContext(), StringRes.phone_invalid);
				return false;
			}
			return true;
		}
		ToastUtil.show(getContext(), StringRes.phone_empty);
		return false;
	}

	final void requestCode() {
		String phone = phoneInput.getText().toString().trim();
		if (validatePhone(phone)) {
			// Focus moves to the code field, and the button stays disabled until the server
			// answers.
			codeInput.requestFocus();
			getCodeButton.setEnabled(false);

			NdCallbackListener callbackListener = new NdCallbackListener() {

				@Override
				public void callback(int errorCode, Object response) {
					// The button is re-enabled here and, on success, disabled again by
					// startCountdown.
					getCodeButton.setEnabled(true);
					showLoading(false);
					switch (errorCode) {
					case 0:
						Toast.makeText(getContext(), StringRes.verify_code_sent,
								Toast.LENGTH_LONG).show();
						startCountdown();
						break;
					default:
						ToastUtil.showError(this, getContext(), errorCode);
						break;
					}
				}
			};

			addCallback(callbackListener);
			showLoading(true);

			SessionManager.getInstance().requestCode(phone, null, getContext(),
					callbackListener);
		}
	}

	/**
	 * Each message shows the current count, schedules the next message one second later and
	 * decrements, so 40, 39, ... 1 are shown. The message that finds 0 re-enables the button,
	 * hides the text and restores 40. A new Handler is created on each call, bound to the calling
	 * thread's Looper.
	 */
	final void startCountdown() {
		getCodeButton.setEnabled(false);
		countdownView.setVisibility(View.VISIBLE);
		countdownHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (countdownSeconds > 0) {
					countdownView.setText(getContext().getString(
							StringRes.resend_countdown, countdownSeconds));
					countdownHandler.sendMessageDelayed(new Message(), 1000);
					--countdownSeconds;
				} else {
					getCodeButton.setEnabled(true);
					countdownView.setVisibility(View.INVISIBLE);
					countdownSeconds = 40;
				}
			}
		};
		countdownHandler.sendMessage(new Message());
	}

	final void submitBind() {
		final String phone = phoneInput.getText().toString().trim();

		// The code is read only after the number passes validation.
		if (true == validatePhone(phone)) {
			final String code = codeInput.getText().toString().trim();

			if (true == validateCode(code)) {
				// Disabled until the bind callback runs, so repeated taps cannot start a second
				// bind meanwhile.
				bindButton.setEnabled(false);

				NdCallbackListener callbackListener = new NdCallbackListener() {

					@Override
					public void callback(int errorCode, Object response) {
						bindButton.setEnabled(true);
						showLoading(false);
						switch (errorCode) {
						case 0:
							// Loading stays on through the status recheck; the screen closes only
							// from onFinished, after resetBind.
							showLoading(true);
							// The checked flag is cleared before checkBindStatus runs, as
							// onShow also does.
							BindPhoneManager.setBindChecked(false);
							BindPhoneManager
									.checkBindStatus(
											getContext(),
											new BindPhoneManager$QueryCallback() {

												@Override
												public void onFinished() {
													showLoading(false);
													BindPhoneManager
															.resetBind(getContext());
													ToastUtil.show(getContext(),
															StringRes.bind_phone_success);
													MessageCenter.goBack(null);
												}

											});
							break;
						default:
							ToastUtil.showError(this, getContext(), errorCode);
							break;
						}
					}
				};

				addCallback(callbackListener);
				showLoading(true);

				SessionManager.getInstance().bindPhone(phone,
						code, getContext(), callbackListener);
			}
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.bind_phone, null);
	}

	@Override
	public NdFrameInnerContent onShowContent(int orientation) {
		return super.onShowContent(orientation);
	}

	/**
	 * Title bar with back button and the bind title; no right button or bottom bar; scrollable
	 * content.
	 */
	@Override
	protected void initDefaults() {
		showTitleBar = true;

		showBackButton = true;
		title = getContext().getString(StringRes.bind_phone_title);
		showRightButton = false;
		rightButtonText = "";
		rightButtonListener = null;
		bottomBarEnabled = false;

		scrollable = true;
	}

	@Override
	protected void initContentView(View view) {
		hintView = (TextView)view.findViewById(IdRes.hint_text);
		// Kept hidden until the bind status check in onShow finishes.
		hintView.setVisibility(View.GONE);

		phoneInput = (EditText)view.findViewById(IdRes.phone_input);

		codeInput = (EditText)view.findViewById(IdRes.code_input);

		getCodeButton = view.findViewById(IdRes.get_code_button);
		getCodeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				requestCode();
			}

		});

		countdownView = (TextView)view.findViewById(IdRes.countdown_text);

		bindButton = view.findViewById(IdRes.bind_button);
		bindButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				submitBind();
			}

		});
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// Focus is cleared so no input is active when the screen appears.
		clearFocus();

		// Runs on every state change, not only on a new visit; each run rechecks status and fills
		// the hint with the login account and token.
		showLoading(true);
		BindPhoneManager.setBindChecked(false);
		BindPhoneManager.checkBindStatus(getContext(),
				new BindPhoneManager$QueryCallback() {

					@Override
					public void onFinished() {
						showLoading(false);
						hintView.setVisibility(View.VISIBLE);
						// The hint is filled from the account name and BindPhoneManager's token as
						// they stand after the check.
						hintView.setText(getContext().getString(
								StringRes.bind_phone_hint,
								SessionManager.getInstance().getUserAccount(),
								BindPhoneManager.getToken()));
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
