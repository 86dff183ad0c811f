/*
 * A page for logging in with, or binding, a third-party account, plus a static entry point that
 * decides whether this page is needed at all. show() requests the account types. If the platform's
 * type is already bound, it invites directly. Otherwise, or when the request fails or returns an
 * empty list, it stores the platform under key 114 and sends message 1009. When the page is set
 * up, initDefaults consumes that bundle and builds a right button. That button checks the inputs
 * and calls SessionManager.bind. On success it shows a toast, goes back to 1009 and invites.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.HashMap;
import java.util.List;

public class ThirdPartyLoginContent extends NdFrameInnerContent {

	/**
	 * After loadPlatform it is never null, though it may be an empty platform.
	 */
	NdThirdPartyPlatform platform;

	private TextView hintView;

	EditText accountInput;
	EditText passwordInput;

	public ThirdPartyLoginContent(Context context) {
		super(context);
	}

	/**
	 * Loading is shown until the callback arrives, and the callback is registered with the content
	 * that requested it.
	 */
	private static void bindAndCheck(final NdFrameInnerContent content,
			final NdThirdPartyPlatform platform) {
		NdCallbackListener callback = new NdCallbackListener() {


			public void callback(int code, Object accountTypes) {
				handleAccountTypes(code, (List) accountTypes);
			}

			public void handleAccountTypes(int code, List types) {
				content.showLoading(false);
				// A failure code or an empty list falls through to savePlatform, so the platform
				// is still handed to this page by way of key 114.
				if (code == 0 && types != null && !types.isEmpty()) {
					HashMap typeMap = NameFormatter
							.toAccountTypeMap(types);
					checkAccountType(typeMap, platform);
				} else {
					savePlatform(platform);
				}
			}
		};
		content.addCallback(callback);
		content.showLoading(true);
		SessionManager.getInstance().getThirdAccountTypes(content.getContext(), callback);
	}

	private static void savePlatform(NdThirdPartyPlatform platform) {
		ParamBundle data = new ParamBundle(114);
		data.put("ndThirdPartyPlatform", platform);
		MessageCenter.sendMessage(1009, data);
	}

	private static void checkAccountType(HashMap typeMap,
			NdThirdPartyPlatform platform) {
		// The platform type string must be numeric, otherwise parseInt throws
		// NumberFormatException. The int is boxed to an Integer for the map lookup.
		int firstType = Integer.parseInt(platform.getType());
		NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) typeMap
				.get(firstType);
		if (typeMap != null && info != null && info.isBound()) {
			// The type is already bound, so the invite happens directly and no platform is saved
			// for the login page.
			PlatformInviteHelper.invite(platform);
		} else {
			savePlatform(platform);
		}
	}

	public static void show(NdFrameInnerContent content,
			NdThirdPartyPlatform platform) {
		bindAndCheck(content, platform);
	}

	private void loadPlatform() {
		// Key 114 and the name must match savePlatform. Removing them afterwards means a saved
		// platform is used once only.
		ParamBundle data = MessageCenter.getParams(114);
		if (data != null) {
			platform = (NdThirdPartyPlatform) data
					.get("ndThirdPartyPlatform");
		}
		// Falls back to an empty platform so initDefaults can call getName on it.
		if (platform == null) {
			platform = new NdThirdPartyPlatform();
		}
		MessageCenter.removeParams(114);
	}

	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.third_party_login, null);
	}

	@Override
	public NdFrameInnerContent onShowContent(int configId) {
		// Focus is cleared from the account field every time the content is shown, not only when
		// its view is created.
		FocusUtil.clearFocus(accountInput);
		return super.onShowContent(configId);
	}

	@Override
	protected void initDefaults() {
		// This must run before the title is built, because the title reads the platform's name.
		loadPlatform();

		showTitleBar = true;
		showBackButton = true;

		showRightButton = true;
		rightButtonText = getContext().getString(StringRes.third_party_login_title);
		// The button text and the platform name are joined with no separator.
		title = rightButtonText + platform.getName();

		rightButtonListener = new View.OnClickListener() {
			public void onClick(View view) {
				final String account = accountInput.getText().toString();
				String password = passwordInput.getText().toString();
				// An empty account or password shows a toast and sends no request. The account is
				// checked first.
				if (TextUtils.isEmpty(account)) {
					ToastUtil.show(getContext(), StringRes.accountEmpty);
					return;
				}
				if (TextUtils.isEmpty(password)) {
					ToastUtil.show(getContext(), StringRes.passwordEmpty);
					return;
				}
				NdCallbackListener callback = new NdCallbackListener() {
					public void callback(int code, Object data) {
						if (code == 0) {
							Context context = getContext();
							// The format gets three arguments: the platform name, the entered
							// account and the current session account.
							String tip = context.getString(
									StringRes.bind_success_format,
									new String[] { platform.getName(), account,
											SessionManager.getInstance().getUserAccount() });
							ToastUtil.show(getContext(), tip);
							// Goes back to 1009 and then sends the invite, the same action taken
							// when the type was found already bound.
							MessageCenter.backTo(1009);
							PlatformInviteHelper.invite(platform);
							return;
						}
						// A non-zero code shows an error toast and keeps the user on the page.
						ToastUtil.showError(this, getContext(), code);
					}
				};
				addCallback(callback);
				// The platform type is parsed again here, with the same numeric requirement as in
				// checkAccountType.
				SessionManager.getInstance().bind(getContext(), account, Integer.parseInt(platform.getType()),
						password, callback);
			}
		};

		showBackButton = true;
		actionEnabled = true;
	}

	@Override
	protected void initContentView(View view) {
		accountInput = (EditText) view
				.findViewById(IdRes.accountInput);
		FocusUtil.clearFocus(accountInput);
		passwordInput = (EditText) view
				.findViewById(IdRes.passwordInput);

		hintView = (TextView) view
				.findViewById(IdRes.hint_text);
		// Hidden until onShow reveals it on a new visit.
		hintView.setVisibility(View.GONE);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// The hint appears only when shown with newVisit set; otherwise it stays hidden, as
		// initContentView left it.
		if (newVisit) {
			if (platform != null) {
				hintView.setVisibility(View.VISIBLE);
				hintView.setText(getContext().getString(
						StringRes.third_party_login_hint, platform.getName()));
			}
		}
	}
}
