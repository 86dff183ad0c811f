/*
 * Shows the signed-in user's profile (avatar, names, a score button, and achievement and
 * leaderboard entries) and routes taps to other pages through MessageCenter and navigator helpers.
 * initContentView binds the views and click handlers. onShow then, on a new visit, points the two
 * property holders at the current user name and asks CurrencyHelper for module switches that may
 * disable them. On every show it refreshes the name, title and avatar from cached user info and
 * rewrites the score button text. userId and userName are captured once from SessionManager when
 * the object is built, so later session changes do not reach the click handlers.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdModuleSwitchInfo;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.feedback.IdRes;
import com.nd.commplatform.feedback.LayoutRes;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.widget.NdAchievementPropertyHolder;
import com.nd.commplatform.widget.NdAppPropertyItem;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdLeaderboardPropertyHolder;

import java.util.List;

public class MyProfileContent extends NdFrameInnerContent {
	protected ImageView avatarView;
	protected TextView nameView;

	protected ImageView badgeView;

	protected View hiddenDivider;
	protected Button hiddenButton;

	protected View helpView;

	protected TextView scoreView;
	protected NdAchievementPropertyHolder achievementHolder;
	protected NdLeaderboardPropertyHolder leaderboardHolder;
	
	protected View profileView;
	protected View inviteDivider;
	protected Button inviteButton;

	protected Button actionButton;

	protected Button addFriendButton;

	/**
	 * userId holds the session's user name, not a separate id; the profile and action handlers do
	 * nothing while it is null.
	 */
	String userId = SessionManager.getInstance().getUserName();
	String userName = SessionManager.getInstance().getNickname();

	public MyProfileContent(Context context) {
		super(context);
	}

	public static void showUserProfile() {
		MessageCenter.sendMessage(101, null);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.userProfile, null);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		// This is only the initial title; refreshUserInfo replaces it when the cached user info
		// has a non-blank nickname.
		title = SessionManager.getInstance().getNickname();
		showRightButton = false;
		closeVisible = true;
		scrollable = true;
	}

	@Override
	protected void initContentView(View containerView) {
		avatarView = (ImageView) findViewById(IdRes.avatar);
		
		nameView = (TextView) findViewById(IdRes.name);
		// The hint is what appears when refreshUserInfo clears the name for a blank display name.
		nameView.setHint(StringRes.nameHint);
		// Keeps a long display name on a single line instead of wrapping.
		nameView.setTransformationMethod(SingleLineTransformationMethod.getInstance());

		badgeView = (ImageView) findViewById(IdRes.badge);

		// The divider and the extra button are hidden here, and nothing in this class makes them
		// visible again.
		hiddenDivider = findViewById(IdRes.divider);
		hiddenDivider.setVisibility(View.GONE);
		hiddenButton = (Button) findViewById(IdRes.extraButton);
		hiddenButton.setVisibility(View.GONE);
		
		helpView = findViewById(IdRes.help);
		helpView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageCenter.sendMessage(102,
						null);
			}
		});
		

		scoreView = (TextView) findViewById(IdRes.score);

		achievementHolder = new NdAchievementPropertyHolder();
		achievementHolder.setPropertyItem((NdAppPropertyItem) findViewById(IdRes.achievementItem));
		leaderboardHolder = new NdLeaderboardPropertyHolder();
		leaderboardHolder.setPropertyItem((NdAppPropertyItem) findViewById(IdRes.leaderboardItem));

		profileView = findViewById(IdRes.profile);
		profileView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null userName is passed as an empty string, so the friend-apps page always
				// receives a non-null name.
				if (userId != null) {
					FriendAppListPage
							.openFriendApps(userId, userName == null ? "" : userName);
				}
			}
		});
		inviteDivider = findViewById(IdRes.inviteButton);
		inviteButton = (Button) findViewById(IdRes.inviteButton);
		inviteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DynamicList.requestDynamics();
			}
		});

		addFriendButton = (Button) findViewById(IdRes.addFriendButton);
		actionButton = (Button) findViewById(IdRes.action_button);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userId != null) {
					ResultNavigator.open(true, false);
				}
			}
		});
	}

	private void loadAchievements() {
		// Both holders are enabled first; the switch callback below can then turn either one off.
		achievementHolder.setUin(SessionManager.getInstance().getUserName());
		achievementHolder.setEnabled(true);
		leaderboardHolder.setUin(SessionManager.getInstance().getUserName());
		leaderboardHolder.setEnabled(true);
		CurrencyHelper.getInstance().refresh(getContext(), new NdCallbackListener() {
			@Override
			public void callback(int code, Object ret) {
				@SuppressWarnings("unchecked")
				List<NdModuleSwitchInfo> switches = (List<NdModuleSwitchInfo>) ret;
				applyModuleSwitches(code, switches);
			}
			
			// Type 0x02 drives the achievement holder and 0x01 the leaderboard holder, and other
			// types are ignored. A null list leaves both enabled, and the code argument is not
			// consulted.
			void applyModuleSwitches(int code, List<NdModuleSwitchInfo> switches){
				if (switches != null) {
					for (NdModuleSwitchInfo s : switches) {
						switch (s.getModuleType()) {
						case 0x02:
							achievementHolder.setEnabled(s.isOpen());
							break;
						case 0x01:
							leaderboardHolder.setEnabled(s.isOpen());
							break;
						}
					}
				}
			}
		});
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// Module switches are fetched only on a new visit, while user info and the score text
		// refresh on every show.
		if (newVisit) {
			loadAchievements();
		}
		refreshUserInfo();
		// The current session score is formatted into the button text, so coming back to the page
		// shows an updated value.
		actionButton.setText(getContext().getString(StringRes.actionButtonFormat, String
				.valueOf(SessionManager.getInstance().getScore())));
	}

	private void refreshUserInfo() {
		NdUserInfo u = CurrencyHelper.getInstance().getUserInfo();
		if(u!=null){
			// A null or whitespace-only display name clears the field, so the hint set in
			// initContentView shows instead.
			if(u.getDisplayName()!=null &&!u.getDisplayName().trim().equals("")){
				nameView.setText(u.getDisplayName());
			}else{
				nameView.setText("");
			}
			// A null or blank nickname leaves the existing title untouched, unlike the display
			// name, which gets cleared.
			if ((u.getNickName()!=null) &&!u.getNickName().trim().equals("")) {
				title=u.getNickName();
				refreshTitle();
			}
			// This is called even when iconName is null; loadIcon then does nothing and the
			// current avatar stays.
			loadIcon(u.getIconName(),u.getIconMd5());
		}
		
	}
	
	protected void loadIcon(String iconName, String iconMd5) {
		if (iconName != null) {
			// A missing md5 is sent as an empty string, so the portrait request never receives
			// null for it.
			if (iconMd5 == null) {
				iconMd5 = "";
			}
			
			SessionManager session = SessionManager.getInstance();
			NdCallbackListener listener = new NdCallbackListener() {
						@Override
						public void callback(int code, Object data) {
							applyIcon(code, (NdIcon) data);
						}

						protected void applyIcon(int code, NdIcon data) {
							// A null icon or a null bitmap leaves the avatar as it was, so a
							// failed fetch does not blank the image.
							if (data != null) {
								Bitmap avatar = data.getBitmap();
								if (avatar != null) {
									avatarView.setImageBitmap(avatar);
								}
							}
						}
					};
			// keep the listener alive for the lifetime of this page
			addCallback(listener);
			session.getPortrait(iconName, iconMd5,
					NameFormatter.getIconSize(getContext()), super.getContext(),
					listener);
		}
	}

}
