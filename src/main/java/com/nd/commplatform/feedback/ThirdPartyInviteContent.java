/*
 * Shows a page for writing and sending an invitation to one user on a third-party platform.
 * sendPlatformInvite packs the user and platform into a ParamBundle keyed PLATFORM_USER_INFO and
 * posts EVENT_INVITE_PLATFORM. On a new visit, loadPlatformInfo takes and removes that bundle,
 * sets the title from the platform name, and requests template text whose parts fill the edit box.
 * The Send button rejects blank text; otherwise it sends the message with the user's id and the
 * numeric platform id, and on success marks the user invited and records the invite for that
 * platform.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.entry.ResPageInfo;
import com.nd.commplatform.entry.ThirdPlatformUserInfo;
import com.nd.commplatform.feedback.IdRes;
import com.nd.commplatform.feedback.LayoutRes;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class ThirdPartyInviteContent extends NdFrameInnerContent {
	NdThirdPartyPlatform platform;
	NdCallbackListener callback;
	EditText messageEdit;
	ThirdPlatformUserInfo platformUser;

	public ThirdPartyInviteContent(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.inviteMessage, null);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		showRightButton = true;
		rightButtonText = getContext().getString(StringRes.send);
		rightButtonListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = messageEdit.getText().toString();
				// Whitespace-only text counts as empty: it shows the messageEmpty toast, sends no
				// request and leaves the button enabled.
				if (message != null && !message.trim().equals("")) {
					v.setEnabled(false);
					showLoading(true);
					callback = new NdCallbackListener() {
						@Override
						public void callback(int code, Object data) {
							// On failure the user is not marked invited; in both outcomes the
							// button is re-enabled and the loading indicator is hidden.
							if (code == 0) {
								ToastUtil.show(getContext(),
										StringRes.platformInviteSent);
								platformUser.setInvited(true);
								PlatformInviteHelper.recordInvite(platform);
							} else {
								ToastUtil.showError(this, getContext(),
										code);
							}
							v.setEnabled(true);
							showLoading(false);
						}

					};
					addCallback(0, callback);
					// The platform id string must parse as a decimal integer, or parseInt throws
					// from inside the click handler.
					SessionManager.getInstance().sendPlatformInviteMessage(
							platformUser.getUserId(),
							Integer.parseInt(platform.getPlatformId()), message, getContext(),
							callback);
				} else {
					ToastUtil.show(getContext(), StringRes.messageEmpty);
				}
			}
		};
		closeVisible = true;
		scrollable = false;
	}

	@Override
	protected void initContentView(View containerView) {
		messageEdit = (EditText) findViewById(IdRes.messageEdit);
		// The hint is visible only while the box is empty, for example before the template request
		// answers.
		messageEdit.setHint(StringRes.platformMessageHint);
		messageEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				300) });
		// Eight minimum lines give the box a fixed starting height, since this page is set not to
		// scroll.
		messageEdit.setMinLines(8);
	}

	public static final int PLATFORM_USER_INFO = 109;
	public static final int EVENT_INVITE_PLATFORM = 116;

	public static void sendPlatformInvite(ThirdPlatformUserInfo user,
			NdThirdPartyPlatform platform) {
		ParamBundle params = new ParamBundle(PLATFORM_USER_INFO);
		// loadPlatformInfo reads these same two keys. The platform must be non-null, because its
		// name is used to build the title.
		params.put("thirdPlatformUserInfoList", user);
		params.put("ndThirdPartyPlatform", platform);
		MessageCenter.sendMessage(EVENT_INVITE_PLATFORM, params);
	}

	private void loadPlatformInfo() {
		ParamBundle p = MessageCenter.getParams(PLATFORM_USER_INFO);
		if (p != null) {
			platformUser = (ThirdPlatformUserInfo) p.get("thirdPlatformUserInfoList");
			platform = (NdThirdPartyPlatform) p.get("ndThirdPartyPlatform");
			title = getContext().getString(StringRes.platformInviteTitle, platform.getName());
			refreshTitle();
		}
		// The bundle is removed whether or not it was found, so a new visit without a fresh send
		// keeps the previous user and platform.
		MessageCenter.removeParams(PLATFORM_USER_INFO);
		NdCallbackListener listener = new NdCallbackListener() {
			@Override
			public void callback(int code, Object data) {
				applyPageInfo(code, (ResPageInfo) data);
			}

			void applyPageInfo(int code, ResPageInfo p) {
				// Loading is hidden for any result code, but the text is replaced only on code 0.
				// For example, header "A", body "B" and footer "C" give "AB C".
				showLoading(false);
				if (code == 0) {
					messageEdit.setText(p.getHeader() + p.getBody() + " " + p.getFooter());
				}
			}

		};
		addCallback(0, listener);
		// The indicator is shown before the request, so it stays visible until applyPageInfo runs.
		showLoading(true);
		SessionManager.getInstance().requestClient("1", null,
				getContext(), listener);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		if (newVisit) {
			loadPlatformInfo();
		}
	}

}
