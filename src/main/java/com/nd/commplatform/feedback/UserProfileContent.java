/*
 * Shows another user's profile page: a name, an avatar, a title taken from a remark or display
 * name, and the links to act on that user. openProfile stores the user id under parameter key 105
 * and posts message 202. On a new visit, onShow reads and removes that parameter, wires the
 * achievement and leaderboard holders, and then fills the page either from the cached FriendInfo
 * or from a server request answered through loadListener. Listeners are created in initContentView
 * and registered with addCallback before any request uses them. Returning from screen 204 only
 * re-reads the remark name into the title.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdModuleSwitchInfo;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.widget.NdAchievementPropertyHolder;
import com.nd.commplatform.widget.NdAppPropertyItem;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdLeaderboardPropertyHolder;

import java.util.List;

public class UserProfileContent extends NdFrameInnerContent {

	private NdCallbackListener loadListener;
	/**
	 * Handles the result of deleting this friend. It is created in registerListeners and used by
	 * the delete confirmation dialog.
	 */
	NdCallbackListener deleteFriendListener;

	protected TextView nameView;

	protected ImageView avatarView;

	protected View sendMessageView;

	protected View profileActionView;

	protected Button deleteFriendButton;

	protected View placeholderView;

	protected Button actionButton;

	protected Button friendListButton;

	protected View buttonContainer;

	protected View friendActionView;

	protected NdLeaderboardPropertyHolder leaderboardHolder;

	protected NdAchievementPropertyHolder achievementHolder;

	/**
	 * Display name of the last bound user. The title falls back to it when the remark name is
	 * emptied, and the friend-apps action stays inactive until it is set.
	 */
	String defaultName;

	String extraInfo;

	/**
	 * Id of the profiled user, read from parameter key 105 on each new visit. It stays null if no
	 * parameter was posted.
	 */
	String uin;

	private ImageView badgeView;

	public UserProfileContent(Context context) {
		super(context);
	}

	/**
	 * The nickname is shown only when it is non-blank, so a blank one leaves the view's hint in
	 * place. The title is always reset to the display name, so callers that prefer a remark name
	 * must set it afterwards.
	 */
	private void bindUserInfo(NdUserInfo user) {
		if (user.getNickName() != null && !user.getNickName().trim().equals("")) {
			nameView.setText(user.getNickName());
		}
		defaultName = user.getDisplayName();
		title = defaultName;
		refreshTitle();

		extraInfo = user.getExtraInfo();
		// Uses the uin field rather than an id from user, so the avatar is requested for the
		// profiled id.
		loadAvatar(uin, extraInfo);

	}

	/**
	 * Parameters go under key 105 before message 202 is posted. readUinArgument reads them back
	 * from that same key.
	 */
	public static void openProfile(String uin) {
		ParamBundle p = new ParamBundle(105);
		p.put("uin", uin);
		MessageCenter.sendMessage(202, p);
	}

	private void loadPropertyData() {

		// Both holders start enabled. The module-switch reply below may then disable either one,
		// and it leaves them as they are when the list is null.
		achievementHolder.setUin(uin);
		achievementHolder.setEnabled(true);
		leaderboardHolder.setUin(uin);
		leaderboardHolder.setEnabled(true);
		CurrencyHelper.getInstance().loadModuleSwitches(getContext(),
				new NdCallbackListener() {

					public void onModulesLoaded(int code, List modules) {
						if (modules != null) {
							for (NdModuleSwitchInfo info : (List<NdModuleSwitchInfo>) modules) {
								// 1: leaderboard module, 2: achievement module
								switch (info.getModuleType()) {
								case 1:
									leaderboardHolder.setEnabled(info.isEnabled());
									break;

								case 2:
									achievementHolder.setEnabled(info.isEnabled());
									break;

								default:
									break;
								}
							}
						}
					}

					@Override
					public void callback(int code, Object result) {
						onModulesLoaded(code, (List) result);
					}
				});
	}

	/**
	 * Only changes the title when a cached FriendInfo exists and its remark differs from the
	 * current title. An empty remark restores defaultName; for example, with title "Bob" and
	 * remark "", the title becomes defaultName.
	 */
	private void refreshNickname() {
		SessionManager sessionManager = SessionManager.getInstance();
		FriendInfo friendInfo = sessionManager.getFriendInfo(uin);
		if (friendInfo != null) {

			String s = friendInfo.getRemarkName();
			if (s != null && !s.equals(title)) {
				if (!s.equals("")) {
					title = s;
				} else {
					title = defaultName;
				}
				refreshTitle();
			}
		}
	}

	private void loadIfUinPresent() {
		if (uin != null) {
			loadUserFromCache();
		}
	}

	private void registerListeners() {
		deleteFriendListener = new NdCallbackListener() {

			@Override
			public void callback(int code, Object result) {

				// On success (code 0) the page goes back. The error toast call is made for every
				// code, including 0.
				if (code == 0) {
					MessageCenter.goBack(null);
				}
				ToastUtil.showError(this, getContext(), code);
			}
		};

		addCallback(deleteFriendListener);
		loadListener = new NdCallbackListener() {

			public void onUserInfoLoaded(int code, NdUserInfo user) {
				showLoading(false);
				// The loading indicator is hidden before the result is checked, so it disappears
				// on failure too. A success with a null user changes nothing else.
				if (code != 0) {
					ToastUtil.showError(this, getContext(), code);
				} else {
					if (user != null) {
						bindUserInfo(user);
					}
				}
			}

			@Override
			public void callback(int code, Object result) {
				onUserInfoLoaded(code, (NdUserInfo) result);
			}
		};
		addCallback(loadListener);
	}

	/**
	 * A cached friend is shown at once, with a non-blank remark name overriding the display-name
	 * title that bindUserInfo set. Otherwise the loading indicator is shown and requestInfo is
	 * sent, with loadListener answering later.
	 */
	private void loadUserFromCache() {
		SessionManager sessionManager = SessionManager.getInstance();
		FriendInfo friendInfo = sessionManager.getFriendInfo(uin);

		if (friendInfo != null) {
			bindUserInfo(friendInfo);
			if (friendInfo.getRemarkName() != null
					&& !friendInfo.getRemarkName().trim().equals("")) {
				title = friendInfo.getRemarkName();
				refreshTitle();
			}

		} else {
			showLoading(true);
			sessionManager.requestInfo(5, uin, getContext(),
					loadListener);
		}
	}

	private void readUinArgument() {
		ParamBundle p = MessageCenter.getParams(105);
		if (p != null) {
			uin = (String) p.get("uin");
			// Removes the parameter after reading it, so a later new visit without a fresh
			// openProfile leaves uin unchanged instead of reading stale data.
			MessageCenter.removeParams(105);
		}

	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.user_profile, null);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		showRightButton = true;
		rightButtonText = getContext().getString(StringRes.send_message);
		// The title-bar button and sendMessageView both send a message to the current uin.
		rightButtonListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				SendMessagePage.sendMessageTo(uin);
			}
		};
	}

	@Override
	protected void initContentView(View layout) {
		// This must run first, because loadListener and deleteFriendListener have to exist before any
		// load or delete uses them.
		registerListeners();

		avatarView = (ImageView) findViewById(IdRes.avatar);
		// The badge starts hidden, and nothing in this class shows it again.
		badgeView = (ImageView) findViewById(IdRes.vip_badge);
		badgeView.setVisibility(View.GONE);

		nameView = (TextView) findViewById(IdRes.user_name);
		nameView.setTransformationMethod(SingleLineTransformationMethod
				.getInstance());
		nameView.setHint(StringRes.nameHint);

		sendMessageView = findViewById(IdRes.send_message);
		profileActionView = findViewById(IdRes.profile_action);
		profileActionView.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				if (uin != null) {
					UserInfoPage.openUserInfo(uin);
				}
			}
		});
		deleteFriendButton = (Button) findViewById(IdRes.delete_friend);
		deleteFriendButton.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getContext());
				builder.setTitle(StringRes.delete_friend_title);
				builder.setMessage(StringRes.delete_friend_message);
				builder.setPositiveButton(UserProfileContent.this.getContext()
						.getText(StringRes.yes),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// Deletion only starts after the user confirms. The outcome
								// arrives through deleteFriendListener.
								SessionManager.getInstance().deleteFriend(
										uin,
										UserProfileContent.this.getContext(),
										deleteFriendListener);
							}
						});
				builder.setNegativeButton(UserProfileContent.this.getContext()
						.getText(StringRes.no),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				builder.show().setCanceledOnTouchOutside(false);

			}
		});
		placeholderView = findViewById(IdRes.placeholder);
		sendMessageView.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				SendMessagePage.sendMessageTo(uin);
			}
		});

		achievementHolder = new NdAchievementPropertyHolder();
		achievementHolder
				.setPropertyItem((NdAppPropertyItem) findViewById(IdRes.achievement_property));
		leaderboardHolder = new NdLeaderboardPropertyHolder();
		leaderboardHolder
				.setPropertyItem((NdAppPropertyItem) findViewById(IdRes.leaderboard_property));

		friendActionView = findViewById(IdRes.friend_action);
		friendActionView.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				if (defaultName != null) {
					FriendAppListPage.openFriendApps(uin, defaultName);
				}
			}
		});

		// buttonContainer and actionButton are looked up by the same id, so they refer to the same
		// view.
		buttonContainer = findViewById(IdRes.action_button);
		actionButton = (Button) findViewById(IdRes.action_button);
		actionButton.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				// Passes the current title, which may be a remark name rather than the display
				// name.
				UserDynamicList.requestUserDynamics(uin, title, extraInfo);
			}
		});
		friendListButton = (Button) findViewById(IdRes.reward_button);
		friendListButton.setText(StringRes.friend_list);
		friendListButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FriendListPage.openFriendList(uin, title);
			}
		});
	}

	/**
	 * Does nothing when userId is null. A null extraInfo is sent as "", and the avatar changes
	 * only when both the returned icon and its bitmap are non-null.
	 */
	protected void loadAvatar(String userId, String extraInfo) {
		if (userId != null) {

			if (extraInfo == null) {
				extraInfo = "";
			}
			SessionManager sessionManager = SessionManager.getInstance();
			NdCallbackListener iconListener = new NdCallbackListener() {

				public void onIconLoaded(int code, NdIcon icon) {
					if (icon != null) {
						Bitmap temp = icon.getBitmap();
						if (temp != null) {
							avatarView.setImageBitmap(temp);
						}
					}
				}

				@Override
				public void callback(int code, Object result) {
					onIconLoaded(code, (NdIcon) result);
				}

			};
			// Registered before the request, like the other listeners, so the frame knows about it
			// while the portrait loads.
			addCallback(iconListener);
			sessionManager.getPortrait(
					userId,
					extraInfo,
					NameFormatter.getIconSize(getContext()),
					super.getContext(),
					iconListener);
		}

	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		if (newVisit) {
			// Order matters: uin must be read first, because both of the following calls use it.
			// loadPropertyData runs even when uin is null, while the user load is skipped in that
			// case.
			readUinArgument();
			loadPropertyData();
			loadIfUinPresent();
		} else {
			// 204: the nickname or remark has changed
			if (204 == fromId) {
				refreshNickname();
			}
		}
	}

}
