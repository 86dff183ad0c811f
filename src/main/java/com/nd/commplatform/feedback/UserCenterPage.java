/*
 * Builds the user center page. initContentView binds the rows and buttons, inflates the logged-in
 * and logged-out stubs, and ends by creating the avatar, user-info and banner callbacks that
 * onShow relies on. Each show refreshes the user info, either from the CurrencyHelper cache or
 * from a load that chains into a portrait request. A new visit also requests the banner and the
 * module switches that enable or gray out the leaderboard and achievement entries. onShowContent
 * picks the layout by login state, and userInfo is the shared state that several click handlers
 * wait on.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdModuleSwitchInfo;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.widget.NdAchievementPropertyHolder;
import com.nd.commplatform.widget.NdAppPropertyItem;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdLeaderboardPropertyHolder;

import java.util.List;

public class UserCenterPage extends NdFrameInnerContent{
	
	public UserCenterPage(Context context) {
		super(context);
	}

	private View shareButton;
	private View friendsButton;
	private Button hiddenButton;
	private Button logoutButton;
	
	private View profileRow;
	private View messageRow;
	private View giftRow;
	private View feedbackRow;
	private View logoutRow;
	
	private View loggedOutLayout;
	private View loggedInLayout;
	
	private View helpRow;
	private View exchangeRow;
	private View settingsRow;
	private View supportRow;
	private View achievementRow;
	
	TextView nicknameView;
	ImageView avatarView;
	TextView signatureEditView;
	
	ImageView bigAvatarView;
	TextView signatureView;
	ImageView bannerView;
	
	NdAchievementPropertyHolder achievementHolder;
	NdLeaderboardPropertyHolder leaderboardHolder;
	
	NdUserInfo userInfo;
	
	/**
	 * When the platform is initialized, the exit dialog is shown instead of this one. Confirming
	 * here notifies switch-account code -50, logs out both ServiceManager and the session, and
	 * then asks MessageCenter to refresh this page. Cancel only closes the dialog.
	 */
	final void confirmLogout() {
		if (NdCommplatform.getInstance().isInitialized()) {
			showExitDialog();
			return;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getContext().getResources().getString(StringRes.dialogTitle));
		builder.setMessage(getContext().getResources().getString(StringRes.logoutMessage));
		builder.setPositiveButton(getContext().getResources().getString(StringRes.logoutConfirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				NdMiscCallbackListener.notifySwitchAccount(-50);
				ServiceManager.getInstance().logout();
				SessionManager.getInstance().logout(
						getContext(), 
						false
					);
				MessageCenter.refreshPage(UserCenterPage.this);
			}
		});
		builder.setNegativeButton(getContext().getResources().getString(StringRes.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		// The flag is set on the dialog returned by show(), so a touch outside it does not dismiss
		// it.
		builder.show().setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Confirming notifies code -51, logs the session out and then exits the app through
	 * DeviceInfo. Unlike the logout dialog, it does not call ServiceManager.logout or refresh the
	 * page.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getContext().getResources().getString(StringRes.dialogTitle));
		builder.setMessage(getContext().getResources().getString(StringRes.exitMessage));
		builder.setPositiveButton(getContext().getResources().getString(StringRes.exitConfirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				NdMiscCallbackListener.notifySwitchAccount(-51);
				SessionManager.getInstance().logout(
						getContext(), 
						false
					);
				DeviceInfo.exitApp(getContext());
			}
		});
		builder.setNegativeButton(getContext().getResources().getString(StringRes.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		builder.show().setCanceledOnTouchOutside(false);
	}

	private NdCallbackListener bannerCallback;
	
	/**
	 * With force false this does nothing. The result goes to bannerCallback, which is null until
	 * initContentView has run initCallbacks.
	 */
	private void requestBanner(boolean force) {
		if (force) {
			// The app id is read from SessionManager at call time and passed as a string, not
			// taken from any page field.
			SessionManager.getInstance().getAppData(
					String.valueOf(SessionManager.getInstance().getAppId()), 
					null, 
					1, 
					getContext(), 
					bannerCallback
				);
		}
	}
	/**
	 * Disabling runs the leaderboard icon through BitmapHelper.grayscale, sets it as the top
	 * compound drawable and disables the button; enabling restores the plain icon. A null
	 * shareButton, as before initContentView, makes this a no-op.
	 */
	private void setShareButtonEnabled(boolean enabled) {
		Button button = (Button) shareButton;
		if (button != null) {
			if (!enabled) {
				Drawable grayRuntime = button.getResources().getDrawable(DrawableRes.leaderboardIcon);
	    		grayRuntime = BitmapHelper.grayscale(grayRuntime);
	    		button.setCompoundDrawablesWithIntrinsicBounds(null, grayRuntime, null, null);
	    		button.setEnabled(false);
			} else {
				button.setCompoundDrawablesWithIntrinsicBounds(null, button.getResources().getDrawable(DrawableRes.leaderboardIcon), null, null);
				button.setEnabled(true);
			}
		}
	}
	
	/**
	 * This follows the same pattern as setShareButtonEnabled, but for friendsButton with the
	 * achievement icon.
	 */
	private void setFriendsButtonEnabled(boolean enabled) {
		Button button = (Button) friendsButton;
		if (button != null) {
			if (!enabled) {
				Drawable grayRuntime = button.getResources().getDrawable(DrawableRes.achievementIcon);
	    		grayRuntime = BitmapHelper.grayscale(grayRuntime);
	    		button.setCompoundDrawablesWithIntrinsicBounds(null, grayRuntime, null, null);
	    		button.setEnabled(false);
			} else {
				button.setCompoundDrawablesWithIntrinsicBounds(null, button.getResources().getDrawable(DrawableRes.achievementIcon), null, null);
				button.setEnabled(true);
			}
		}
	}
	
	
	/**
	 * Module 1 switches the leaderboard holder and the share button together; module 2 switches
	 * the achievement holder and the friends button. A null list or an unknown id changes nothing.
	 * The holders come from initContentView, so this must run after it.
	 */
	private void loadModuleSwitches() {
		CurrencyHelper.getInstance().loadModuleSwitches(
			getContext(), 
			new NdCallbackListener<List<NdModuleSwitchInfo>>() {
				@Override
				public void callback(int code, List<NdModuleSwitchInfo> switches) {
					// The result code is not checked, so any non-null list is applied.
					if (switches != null) {
						for (NdModuleSwitchInfo moduleSwitchInfo : switches) {
							// module 1 is the leaderboard, module 2 the achievements
							switch (moduleSwitchInfo.getModuleId()) {
							case 1: 
								leaderboardHolder.setEnabled(moduleSwitchInfo.isEnabled());
								setShareButtonEnabled(moduleSwitchInfo.isEnabled());
								break;
							case 2:
								achievementHolder.setEnabled(moduleSwitchInfo.isEnabled());
								setFriendsButtonEnabled(moduleSwitchInfo.isEnabled());
								break;
								
							default:
								break;
							}
						}
					}
				}
			});
	}
	
	/**
	 * With a cached NdUserInfo the views are filled at once and only the portrait is fetched.
	 * Otherwise the spinner is shown and loadUserInfo runs; its callback fills the same views,
	 * caches the result and then fetches the portrait. The spinner is hidden by avatarCallback or
	 * by a failed user-info load.
	 */
	private void refreshUserInfo() {
		userInfo = CurrencyHelper.getInstance().getCachedUserInfo();
		if (userInfo == null) {
			showLoading(true);
			CurrencyHelper.getInstance().loadUserInfo(userInfoCallback, getContext());
		} else {
			nicknameView.setText(SessionManager.getInstance().getNickname());
			// A null or whitespace-only signature such as "  " clears both signature views, so
			// their hints show instead.
			if (userInfo.getSignature() == null
					|| userInfo.getSignature().trim().equals("")) {
				signatureView.setText("");
				signatureEditView.setText("");
			} else {
				signatureView.setText(userInfo.getSignature());
				signatureEditView.setText(userInfo.getSignature());
			}
			SessionManager.getInstance().getPortrait(
					userInfo.getUin(), 
					userInfo.getIconChecksum(), 
					NameFormatter.getIconSize(getContext()), 
					getContext(),
					avatarCallback
				);
		}
	}
	
	NdCallbackListener avatarCallback;
	/**
	 * Each callback is registered with addCallback right after it is created. avatarCallback is
	 * built first because userInfoCallback passes it on to getPortrait.
	 */
	private void initCallbacks() {
		avatarCallback = new NdCallbackListener<NdIcon>() {
			
			@Override
			public void callback(int code, NdIcon icon) {
				// This is where the spinner from refreshUserInfo ends after a portrait request. A
				// failed or empty icon puts the default avatar in both views.
				showLoading(false);
				if (code == 0 && icon != null && icon.getImage() != null) {
					bigAvatarView.setImageBitmap(icon.getImage());
					avatarView.setImageBitmap(icon.getImage());
				} else {
					bigAvatarView.setImageResource(DrawableRes.defaultAvatar);
					avatarView.setImageResource(DrawableRes.defaultAvatar);
				}
			}
		};
		addCallback(avatarCallback);
		
		userInfoCallback = new NdCallbackListener<NdUserInfo>() {
			
			@Override
			public void callback(int retCode, NdUserInfo ret) {
				if (retCode == 0 && ret != null) {
					userInfo = ret;
					nicknameView.setText(SessionManager.getInstance().getNickname());
					// Caching here lets the next refreshUserInfo take the cached path without
					// calling loadUserInfo.
					CurrencyHelper.getInstance().cacheUserInfo(userInfo);
					if (userInfo.getSignature() == null
							|| userInfo.getSignature().trim().equals("")) {
						signatureView.setText("");
						signatureEditView.setText("");
					} else {
						signatureView.setText(userInfo.getSignature());
						signatureEditView.setText(userInfo.getSignature());
					}
					
					SessionManager.getInstance().getPortrait(
							userInfo.getUin(), 
							userInfo.getIconChecksum(), 
							NameFormatter.getIconSize(getContext()), 
							getContext(), 
							avatarCallback
						);
				} else {
					// On failure no portrait request follows, so the spinner has to be hidden
					// here.
					showLoading(false);
				}
			}
		};
		addCallback(userInfoCallback);
		
		bannerCallback = new NdCallbackListener<NdIcon>() {
			
			@Override
			public void callback(int code, NdIcon icon) {
				// A failed banner request leaves whatever image the banner view already shows.
				if (code == 0 && icon != null  && icon.getImage() != null) {
					bannerView.setImageBitmap(icon.getImage());
				}
			}
		};
		addCallback(bannerCallback);
		
	}
	
	private NdCallbackListener userInfoCallback;
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.userCenter, null);
	}
	
	/**
	 * Login state can change after initContentView, so the layouts are switched again each time the page
	 * is shown.
	 */
	@Override
	public NdFrameInnerContent onShowContent(int pageId) {
		if (MessageCenter.isLoggedIn()) {
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
		} else {
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
		}
		return super.onShowContent(pageId);
	}
	@Override
	protected void initDefaults() {
		showBackButton = false;
		showHomeButton = false;
		title = getContext().getString(StringRes.userCenterTitle);
		showRightButton = false;
		showTitleBar = true;
		bottomBarEnabled = true;
	}

	@Override
	protected void initContentView(View contentView) {
		logoutButton = (Button) findViewById(IdRes.logoutButton);
		logoutButton.setText(StringRes.logout);
		logoutButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirmLogout();
			}
		});
		
		nicknameView = (TextView) findViewById(IdRes.nickname);
		nicknameView.setText(SessionManager.getInstance().getNickname());
		
		hiddenButton = (Button) findViewById(IdRes.hiddenButton);
		// INVISIBLE, unlike GONE, keeps the button's space in the layout.
		hiddenButton.setVisibility(View.INVISIBLE);
		
		// A ViewStub can be inflated only once, so initContentView must not run twice on the same page.
		loggedInLayout = ((ViewStub) findViewById(IdRes.loggedInStub)).inflate();
		loggedOutLayout = ((ViewStub) findViewById(IdRes.loggedOutStub)).inflate();
		
		// This is the same switch as in onShowContent, so the layouts match the login state even
		// before the page is first shown.
		if (MessageCenter.isLoggedIn()) {
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
		} else {
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
		}
		
		avatarView = (ImageView) findViewById(IdRes.avatar);
		signatureEditView = (TextView) findViewById(IdRes.signatureEdit);
		signatureEditView.setHint(StringRes.signatureHint);
		// SingleLineTransformationMethod displays line breaks as spaces, so a multi-line signature
		// stays on one line.
		signatureEditView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		
		profileRow = findViewById(IdRes.profileRow);
		profileRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyProfileContent.showUserProfile();
			}
		});
		
		friendsButton = findViewById(IdRes.friendsButton);
		friendsButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// userInfo stays null until a cached or loaded profile arrives, so clicks before
				// that do nothing.
				if (userInfo != null) {
					AchievementListContent.openList(userInfo.getUin(), 
							SessionManager.getInstance().getAppId());
				}
			}
		});
		
		shareButton = findViewById(IdRes.shareButton);
		shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (userInfo != null) {
					LeaderBoardModule.openLeaderboard(userInfo.getUin(), 
							SessionManager.getInstance().getAppId());
				}
			}
		});
		
		messageRow = findViewById(IdRes.messageRow);
		messageRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (userInfo != null) {
					WebViewContent.openPageById(String.valueOf(
							SessionManager.getInstance().getAppId())
						);
				}
			}
		});
		
		giftRow = findViewById(IdRes.giftRow);
		giftRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WhoPlayModule.openWhoPlay(SessionManager.getInstance().getAppId());
			}
		});
		
		feedbackRow = findViewById(IdRes.feedbackRow);
		feedbackRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareLauncher.share(null, SessionManager.getInstance().getAppId());
			}
		});
		
		logoutRow = findViewById(IdRes.logoutRow);
		logoutRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DynamicList.requestDynamics();
			}
		});
		
		bigAvatarView = (ImageView) findViewById(IdRes.bigAvatar);
		signatureView = (TextView) findViewById(IdRes.signature);
		signatureView.setHint(StringRes.signatureHint);
		signatureView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		bannerView = (ImageView) findViewById(IdRes.banner);
		bannerView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (userInfo != null) {
					ActivityLauncher.launch(SessionManager.getInstance().getAppId());
				}
			}
		});
		
		helpRow = findViewById(IdRes.helpRow);
		helpRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserInfoEditContent.openUserInfoEditor();
			}
		});
		
		// Both holders start enabled with the current user name as their uin. loadModuleSwitches
		// may disable them later, and onShow sets the user name again.
		achievementHolder = new NdAchievementPropertyHolder();
		achievementHolder.setPropertyItem(
				(NdAppPropertyItem)findViewById(IdRes.achievementItem)
			);
		achievementHolder.setUin(SessionManager.getInstance().getUserName());
		achievementHolder.setEnabled(true);
		
		leaderboardHolder = new NdLeaderboardPropertyHolder();
		leaderboardHolder.setPropertyItem(
				(NdAppPropertyItem)findViewById(IdRes.leaderboardItem)
			);
		leaderboardHolder.setUin(SessionManager.getInstance().getUserName());
		leaderboardHolder.setEnabled(true);
		
		exchangeRow = findViewById(IdRes.exchangeRow);
		exchangeRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (userInfo != null) {
					WebViewContent.openPageById(
							String.valueOf(SessionManager.getInstance().getAppId())
						);
				}
			}
		});
		
		settingsRow = findViewById(IdRes.settingsRow);
		settingsRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WhoPlayModule.openWhoPlay(SessionManager.getInstance().getAppId());
			}
		});
		
		supportRow = findViewById(IdRes.supportRow);
		supportRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareLauncher.share(null, SessionManager.getInstance().getAppId());
			}
		});
		
		achievementRow = findViewById(IdRes.achievementRow);
		achievementRow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DynamicList.requestDynamics();
			}
		});

		// This runs last so the callbacks exist before onShow starts any request.
		initCallbacks();
	}


	/**
	 * The user name is read again on every load. Banner and module switches are requested only
	 * when newVisit is true, while the user info is always refreshed.
	 */
	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// The holders are null only before initContentView has built them.
		if (achievementHolder != null) {
			achievementHolder.setUin(SessionManager.getInstance().getUserName());
		}
		if (leaderboardHolder != null) {
			leaderboardHolder.setUin(SessionManager.getInstance().getUserName());
		}
		
		refreshUserInfo();
		// requestBanner does nothing when newVisit is false, so calling it here without a check
		// acts the same as calling it inside the if below.
		requestBanner(newVisit);
		if (newVisit) {
			loadModuleSwitches();
		}
	}
}
