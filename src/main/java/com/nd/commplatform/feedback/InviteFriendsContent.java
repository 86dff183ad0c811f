/*
 * Shows an invitation page where the user edits a message and sends it to a list of friends handed
 * over through MessageCenter. sendInvite packs the list and text into a ParamBundle keyed
 * INVITE_FRIEND_LIST and posts EVENT_INVITE_FRIENDS. On a new visit, onShow takes and removes that
 * bundle, filling friendList and optionally replacing the default message. The Send button
 * collects each friend's user id and passes the ids and the message to
 * SessionManager.inviteFriends. initContentView must run before onShow, because onShow writes into
 * messageEdit.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsContent extends NdFrameInnerContent {
	EditText messageEdit;

	private String inviteMessage;

	public InviteFriendsContent(Context context) {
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
		title = getContext().getString(StringRes.inviteFriendsTitle);
		showRightButton = true;
		rightButtonText = getContext().getString(StringRes.send);

		rightButtonListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays disabled and loading stays shown until the reply comes, and the
				// reply re-enables both; with no friends to send to, nothing is sent and both are
				// restored at once. The listener is registered under key 0 and removed when it runs.
				v.setEnabled(false);
				showLoading(true);
				// The text is read at tap time, so any edits made up to the tap are what gets
				// sent.
				final String message = messageEdit.getText().toString();
				callback = new NdCallbackListener() {
					@Override
					public void callback(int code, Object data) {
						removeCallback(0);
						if (code == 0) {
							ToastUtil.show(getContext(),
									StringRes.inviteSent);
							// On success, each item in friendList is flagged invited and the
							// pending params are cleared; on failure, nothing is flagged.
							for (InviteFriendItem f : friendList) {
								f.setInvited(true);
							}
							MessageCenter.setPendingParams(null);
						} else {
							ToastUtil.showError(this, getContext(), code);
						}
						v.setEnabled(true);
						showLoading(false);
					}
				};
				List<String> userIds = new ArrayList<String>();
				// Each id comes from the friend's info user, so an empty friendList produces no
				// request at all.
				for (InviteFriendItem f : friendList) {
					userIds.add(f.info.getUser().getId());
				}
				if (userIds.size() > 0) {
					addCallback(0, callback);
					SessionManager.getInstance().inviteFriends(userIds, message,
							getContext(), callback);
				} else {
					v.setEnabled(true);
					showLoading(false);
				}
			}
		};
		closeVisible = false;
		scrollable = true;
	}

	@Override
	protected void initContentView(View containerView) {
		messageEdit = (EditText) findViewById(IdRes.messageEdit);
		messageEdit.setHint(null);
		// The 300-character cap also applies to text set later with setText, so a longer
		// inviteDesc is cut at 300 characters.
		messageEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				300) });
		// This default, formatted with the app name, stays in place unless the bundle read in
		// onShow carries a non-null inviteDesc.
		messageEdit.setText(getContext().getString(StringRes.inviteMessageFormat, SessionManager
				.getInstance().getAppName()));
	}

	List<InviteFriendItem> friendList;
	NdCallbackListener callback;

	@SuppressWarnings("unchecked")
	private void readArguments() {
		// When no bundle is present, friendList and inviteMessage keep whatever values they had
		// from an earlier visit.
		ParamBundle p = MessageCenter.getParams(INVITE_FRIEND_LIST);
		if (p != null) {
			friendList = (List<InviteFriendItem>) p.get("ndInviteFriendUserInfo_list");
			inviteMessage = (String) p.get("inviteDesc");
		}
		// Removed even when absent, so a bundle is consumed by exactly one new visit.
		MessageCenter.removeParams(INVITE_FRIEND_LIST);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		if (newVisit) {
			readArguments();
		}
		// Only a new visit overwrites the text, so returning to the page keeps the user's edits.
		if (newVisit && inviteMessage != null) {
			messageEdit.setText(inviteMessage);
		}
	}

	public static final int INVITE_FRIEND_LIST = 110;
	public static final int EVENT_INVITE_FRIENDS = 117;

	/**
	 * The raw list must hold InviteFriendItem objects, because readArguments casts it and the Send
	 * handler iterates it as that type.
	 */
	public static void sendInvite(List list, String content) {
		ParamBundle params = new ParamBundle(INVITE_FRIEND_LIST);
		params.put("ndInviteFriendUserInfo_list", list);
		params.put("inviteDesc", content);
		MessageCenter.sendMessage(EVENT_INVITE_FRIENDS, params);
	}
}
