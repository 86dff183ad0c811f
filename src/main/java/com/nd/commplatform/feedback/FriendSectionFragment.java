/*
 * Shows the current user's friend list in a panel and turns a tap on a friend into a chat. On a
 * new visit it starts the background friend manager for the current user, initialises the panel's
 * adapter and registers an observer that copies each changed list into an array for the panel. The
 * title bar's right button opens the add-friend screen. A friend tap builds a minimal user with
 * only uin and display name and passes it to ChatFragment.startChat.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.friend.NdFriendSectionPanel;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class FriendSectionFragment extends NdFrameInnerContent implements
		NdFrameInnerContent.OnInvisibleListener {

	private NdFriendSectionPanel panel; // 好友板块
	private FriendListObserver friendListener;

	public FriendSectionFragment(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FriendSectionFragment(Context context) {
		super(context);
	}

	private void showFriends(FriendInfo[] friends) {
		panel.setData(friends);
	}

	public static void openFriends() {
		MessageCenter.sendMessage(114, null);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		panel = (NdFriendSectionPanel) inflater.inflate(
				LayoutRes.nd_friend_panel, null);
		return panel;
	}

	@Override
	protected void initDefaults() {
		Context context = getContext();
		showTitleBar = true;
		showBackButton = false;
		title = context.getString(StringRes.friend_list_title);
		showRightButton = true;
		rightButtonText = context.getString(StringRes.NdMsgCenter_new_friends);
		rightButtonListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageCenter.showAddFriend(null);
			}
		};
		cacheable = true;
		fullScreen = false;

	}

	@Override
	protected void initContentView(View root) {
		panel
				.setListener(new NdFriendSectionPanel.OnFriendClickListener() {
					@Override
					public void onFriendClick(FriendInfo friendInfo) {
						String nickName = friendInfo.getNickName();
						String friendNote = friendInfo.getRemark();
						// The remark wins unless it is null or blank; a remark of "  " falls back
						// to the nickname.
						String displayName = (friendNote == null || friendNote
								.trim().equals("")) ? nickName : friendNote;

						NdBaseUserInfo user = new NdBaseUserInfo();
						user.setUin(friendInfo.getUin());
						user.setNickName(displayName);
						ChatFragment.startChat(user);
					}
				});
		setBackgroundResource(ColorRes.nd_cap_color);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		if (newVisit) {
			FriendBackgroundManager.getInstance().start(getContext(), SessionManager.getInstance().getUserId());
			panel.initAdapter();
			friendListener = new FriendListObserver() {

				@Override
				public void onListChanged(List friends) {
					// The array is sized from the list, so toArray fills this array rather than
					// allocating another.
					FriendInfo[] array = new FriendInfo[friends.size()];
					friends.toArray(array);
					showFriends(array);
				}
			};
			SessionManager.getInstance().addFriendObserver(friendListener);
			SessionManager.getInstance().addFriendObserver(friendListener);

			// Registers this page so that onInvisible runs when it is hidden.
			setOnInvisibleListener(this);
		}
	}

	@Override
	public void onInvisible(int reason) {
		// The list is refreshed on hide only when reason is 1. The panel is released on every
		// hide.
		if (friendListener != null && 1 == reason) {
			SessionManager.getInstance().addFriendObserver(friendListener);
		}

		if (panel != null) {
			panel.release();
		}
	}

}
