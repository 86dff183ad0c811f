/*
 * Builds the login screen: account and password fields, a remember check box, action buttons and a
 * row of third-party platform icons. On a new visit onShow picks a path by login status. The steps
 * run fetchPlatforms, then loadAccountList, then fetchAccountList, and each step is continued by a
 * callback class that calls back into this view. The fields accountInput, passwordInput,
 * loginConfig and accountHistory are package-visible and are read and written by those listener
 * and callback classes. Each time the content is shown, inflateLoginLayout replaces the layout,
 * carries the typed text over and rebinds the listeners.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.feedback.DimenRes;
import com.nd.commplatform.feedback.DrawableRes;
import com.nd.commplatform.feedback.IdRes;
import com.nd.commplatform.feedback.LayoutRes;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;
import java.util.Vector;

public class AccountLoginView extends NdFrameInnerContent {
	/**
	 * Last dialog shown by showAccountDialog or showAccountHistoryDialog; each call replaces it.
	 */
	private AlertDialog dialog;
	/**
	 * Package-visible so listeners and callbacks can read and set these fields; inflateLoginLayout
	 * points both at new views each time the content is shown.
	 */
	EditText accountInput;
	EditText passwordInput;

	/**
	 * Set from loginConfig.isAutoLogin() when the stored account is still listed, otherwise
	 * checked by default in fillAccountFields.
	 */
	CheckBox rememberCheckBox;
	/**
	 * PasswordEditorListener clicks this button when the password field fires an editor action;
	 * its own click goes to LoginClickListener.
	 */
	View registerButton;
	
	private View accountListButton;
	private View loginButton;
	private View guestButton;
	private View switchButton;
	
	private TextView helpLink;
	private LinearLayout platformContainer;
    /**
     * Platform list set by PlatformListCallback: the filtered list, or an empty Vector on failure.
     * Null means it has not been fetched yet, which onShow and LocalAccountsCallback test before
     * fetching.
     */
    List accountHistory;
    /**
     * Read from SessionManager by fillAccountFields; both item-click listeners consult it to
     * restore a saved password.
     */
    NdLoginConfig loginConfig;
    
	/**
	 * Posts message 1004 through MessageCenter with a true flag and no payload.
	 */
	public static void startDefaultLogin() {
		MessageCenter.sendMessage(1004, true, null);
	}

    public AccountLoginView(Context context) {
        super(context);
    }

    /**
     * The callback is added with addCallback before the request is made; it holds the image view
     * and platform and is passed to getThirdPlatform, which is asked by platform id and icon
     * checksum.
     */
    private void bindPlatformIcon(NdThirdPartyPlatform platform, ImageView imageView) {
    	//保存下当前的任务
    	PlatformIconCallback platformIconCallback = new PlatformIconCallback(
                this, imageView, platform);
        addCallback(platformIconCallback);
        
        SessionManager.getInstance().getThirdPlatform(platform.getPlatformId(), platform.getIconChecksum(), 
                getContext(), platformIconCallback);
    }

    /**
     * Fills the fields in three stages, each able to override the last: the stored config if its
     * account is in the list, else the first listed account; then an account passed in the
     * launching intent; then a masked or empty password from AccountStore. Example: with config
     * account "a" and accounts ["b","c"], the config is cleared and "b" is shown. The password
     * field then shows asterisks only if AccountStore holds a saved password for "b".
     */
    void fillAccountFields(List accounts) {
        loginConfig = SessionManager.getInstance()
                .getLoginConfig( getContext());
        boolean validHistory = false;

        // The config counts only when its account is non-null and appears in accounts; a null
        // config leaves validHistory false.
        if (loginConfig != null) {
            if (loginConfig.getAccount() != null
                    && accounts.indexOf(loginConfig.getAccount()) != -1) {
                validHistory = true;
            }
        }

        if (validHistory) {
            rememberCheckBox.setChecked(loginConfig.isAutoLogin());
            accountInput.setText(loginConfig.getAccount());
            passwordInput.setText(loginConfig.getPassword());
        } else {
            // A config whose account is no longer listed is cleared, and the remember box defaults
            // to checked.
            SessionManager.getInstance().clearLoginConfig(
                    getContext());
            rememberCheckBox.setChecked(true);
            // An empty list leaves the account field as it was.
            if (accounts.size() > 0) {
                accountInput.setText((CharSequence) accounts.get(0));
            }
            passwordInput.setText(null);
        }

        // 启动意图中带有账号时优先使用该账号
        if (MessageCenter.getActivity() != null) {
            Intent intent = MessageCenter.getActivity().getIntent();
            String account = intent.getStringExtra("intent_account");
            if (!TextUtils.isEmpty(account)) {
                accountInput.setText(account);
                passwordInput.setText(null);
            }
        }
       
      // For any non-empty account (trimmed for the lookup) this replaces the password set above
      // with eight asterisks if a saved password exists, else with an empty string. So the
      // config's plain password never stays in the field once an account is shown.
      if(  accountInput.getText() != null && !TextUtils.isEmpty(accountInput.getText())) {
        	AccountRecord accountrecord = AccountStore
    				.getInstance(getContext()).findAccount(accountInput.getText().toString().trim());
    		if (accountrecord == null) {
    			passwordInput.setText("");
    		}else {
				if (TextUtils.isEmpty(accountrecord.getSavedPassword())) {
					passwordInput.setText("");
				} else {
					passwordInput.setText("********");
				}
			}
        }
        clearFocus();
    }

    /**
     * Returns true only when both strings are non-null and non-empty; otherwise it shows a toast
     * for the first empty one, checking the account before the password. Whitespace-only input
     * passes.
     */
    boolean validateInput(String account, String password) {
        boolean result = false;
        if (account == null || account.length() == 0) {
            ToastUtil.show(getContext(), StringRes.accountEmpty);
        } else if (password == null || password.length() == 0) {
            ToastUtil.show(getContext(), StringRes.passwordEmpty);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Lays out as many icons as fit across the screen width, and when the list does not fit, the
     * last slot becomes a "more" icon. Example: width 720 px minus 20 px container padding minus
     * 2×10 px margin leaves 680. An icon of 60 px plus 2×5 px padding takes 70, so num is 9.
     * Twelve platforms then show 8 icons plus the more icon; five show 5 icons and no more icon.
     */
    void showPlatformIcons(List platforms) {
        if (platforms != null && platforms.size() != 0) {
            findViewById(IdRes.platformSection).setVisibility(View.VISIBLE);
            // Old icons are removed first so repeated calls, as from onShowContent and
            // PlatformListCallback, do not stack them.
            platformContainer.removeAllViews();

            DisplayMetrics displayMetrics = getContext().getApplicationContext()
                    .getResources().getDisplayMetrics();

            int totalWidth = displayMetrics.widthPixels
                    - platformContainer.getPaddingLeft()
                    - platformContainer.getPaddingRight();

            // Pixel width left after the margin on both sides; getDimension returns pixels.
            int widthDp = totalWidth
                    - (int) getContext().getResources().getDimension(
                            DimenRes.platformMargin) * 2;

            // Each slot takes the icon size plus padding on both sides.
            int iconWidth = (int) (getContext().getResources().getDimension(
                    DimenRes.platformIconSize)
                    + 2.0F
                    * getContext().getResources().getDimension(
                            DimenRes.platformIconPadding));
            int num = widthDp / iconWidth;

            int startPos = 0;

            // An overflowing list keeps one slot for the more icon, hence num - 1. If not even one
            // icon fits, num is 0, startPos becomes -1 and only the more icon is added.
            if (platforms.size() > num) {
                startPos = num - 1;
            } else {
                startPos = platforms.size();
            }

            for (int i = 0; i < startPos; i++) {
                ImageView imageView = (ImageView) LayoutInflater
                        .from(getContext()).inflate(LayoutRes.platformIcon, null);
                bindPlatformIcon((NdThirdPartyPlatform) platforms.get(i),
                        imageView);
                // The tag carries the platform so PlatformClickListener can read it from the
                // clicked view.
                imageView.setTag(platforms.get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) getContext().getResources().getDimension(
                                DimenRes.platformIconSize),
                        (int) getContext().getResources().getDimension(
                                DimenRes.platformIconSize));
                platformContainer.addView(imageView, params);
                imageView.setOnClickListener(new PlatformClickListener(this));
            }

            // Added only when some platforms were left out; its listener sends accountHistory on,
            // not the list passed in here.
            if (startPos != platforms.size()) {
                ImageView imageView = (ImageView) LayoutInflater
                        .from(getContext()).inflate(LayoutRes.platformIcon, null);
                imageView.setImageResource(DrawableRes.morePlatforms);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) getContext().getResources().getDimension(
                                DimenRes.platformIconSize),
                        (int) getContext().getResources().getDimension(
                                DimenRes.platformIconSize));
                platformContainer.addView(imageView, params);
                imageView.setOnClickListener(new HistoryOpenClickListener(
                        this));
            }

        } else {
            // A null or empty list hides the whole platform section.
            findViewById(IdRes.platformSection).setVisibility(View.GONE);
        }
    }

	/**
	 * Returns only the bare frame; the login form is added into it afterwards.
	 */
	@Override
	protected View createContentView(LayoutInflater layoutInflater) {
		ViewGroup contentContainer = (ViewGroup) layoutInflater.inflate(
				LayoutRes.loginFrame, null);
		return contentContainer;
	}
	
	/**
	 * Turns off the title bar, the back, right and close buttons, and refresh for this screen.
	 */
	@Override
	protected void initDefaults() {
		showTitleBar = false;
		showBackButton = false;
		title = null;
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		closeVisible = false;
		refreshEnabled = false;
	}
	
	/**
	 * Adds the landscape or portrait login layout, finds each control and binds its listener. The
	 * login button and help link get BackClickListener and HelpClickListener here, while
	 * inflateLoginLayout binds OpenHelpListener and HelpLinkListener to them. Guest and switch
	 * buttons are hidden for a guest login or when SessionManager asks to hide the guest entry.
	 */
	@Override
	protected void initContentView(View content) {
		View loginLayout = null;
		if (MessageCenter.isLandscape()) {
			loginLayout = inflate(getContext(), LayoutRes.loginLandscape, null);
		} else {
			loginLayout = inflate(getContext(), LayoutRes.loginPortrait, null);
		}
		((ViewGroup) content).addView(loginLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		loginButton = content.findViewById(IdRes.loginButton);
		loginButton.setOnClickListener(new BackClickListener(this));

		guestButton = content.findViewById(IdRes.guestButton);
		guestButton.setOnClickListener(new ShowRegisterListener(this));

		registerButton = content.findViewById(IdRes.registerButton);
		registerButton.setOnClickListener(new LoginClickListener(this));

		accountInput = (EditText) content.findViewById(IdRes.accountInput);
		FocusUtil.attach(accountInput);

		accountListButton = content.findViewById(IdRes.accountListButton);
		accountListButton.setOnClickListener(new ShowAccountListListener(this));

		passwordInput = (EditText) content.findViewById(IdRes.passwordInput);
		rememberCheckBox = (CheckBox) content.findViewById(IdRes.rememberCheckBox);
		// Looked up on this view rather than on content; the panel is kept hidden.
		findViewById(IdRes.optionalPanel).setVisibility(View.GONE);

		platformContainer = (LinearLayout) content
				.findViewById(IdRes.platformContainer);

		helpLink = (TextView) content.findViewById(IdRes.helpLink);
		helpLink.setOnClickListener(new HelpClickListener(this));

		switchButton = content.findViewById(IdRes.switchButton);
		if (ServiceManager.getInstance().getLoginStatus() == NdLoginStatus.GuestLogin) {
			switchButton.setVisibility(View.GONE);
			guestButton.setVisibility(View.GONE);
		}

		bindEditorActions();
		hideGuestViews();
	}

	/**
	 * Skips binding when either field was not found. Otherwise the account field's action moves
	 * focus to the password field, and the password field's action clicks registerButton.
	 */
	private void bindEditorActions() {
		if (accountInput == null || passwordInput == null) {
			return;
		}
		accountInput.setOnEditorActionListener(new AccountEditorListener(this));
		passwordInput.setOnEditorActionListener(new PasswordEditorListener(this));
	}
	
	private void hideGuestViews() {
		if (SessionManager.getInstance().shouldHideGuestEntry(getContext())) {
			guestButton.setVisibility(View.GONE);
			switchButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the layout for the current orientation before showing. If the platform list is
	 * already known, the icons are then redrawn into the new container.
	 */
	@Override
	public NdFrameInnerContent onShowContent(int mode) {
		inflateLoginLayout();
		hideGuestViews();

		if (accountHistory != null) {
			showPlatformIcons(accountHistory);
		}

		return super.onShowContent(mode);
	}

	/**
	 * The old fields are found with findViewById on this view before the old layout is removed, so
	 * their text carries into the new fields; the removal must stay after those copies. Guest
	 * views are hidden afterwards by onShowContent, not here.
	 */
	private void inflateLoginLayout() {
		View loginLayout = null;
		if (MessageCenter.isLandscape()) {
			loginLayout = inflate(getContext(), LayoutRes.loginLandscape, null);
		} else {
			loginLayout = inflate(getContext(), LayoutRes.loginPortrait, null);
		}

		loginButton = loginLayout.findViewById(IdRes.loginButton);
		loginButton.setOnClickListener(new OpenHelpListener(this));

		guestButton = loginLayout.findViewById(IdRes.guestButton);
		guestButton.setOnClickListener(new ShowRegisterListener(this));

		registerButton = loginLayout.findViewById(IdRes.registerButton);
		registerButton.setOnClickListener(new LoginClickListener(this));

		accountInput = (EditText) loginLayout.findViewById(IdRes.accountInput);
		EditText oldAccountInput = (EditText) findViewById(IdRes.accountInput);
		accountInput.setText(oldAccountInput.getText());
		FocusUtil.attach(accountInput);

		accountListButton = loginLayout.findViewById(IdRes.accountListButton);
		accountListButton.setOnClickListener(new ShowAccountListListener(this));

		passwordInput = (EditText) loginLayout.findViewById(IdRes.passwordInput);
		EditText oldPasswordInput = (EditText) findViewById(IdRes.passwordInput);
		passwordInput.setText(oldPasswordInput.getText());

		rememberCheckBox = (CheckBox) loginLayout.findViewById(IdRes.rememberCheckBox);
		findViewById(IdRes.optionalPanel).setVisibility(View.GONE);

		platformContainer = (LinearLayout) loginLayout
				.findViewById(IdRes.platformContainer);

		helpLink = (TextView) loginLayout.findViewById(IdRes.helpLink);
		helpLink.setOnClickListener(new HelpLinkListener(this));

		// The first child of this view is taken as the container; all its children are replaced by
		// the new layout.
		ViewGroup contentContainer = (ViewGroup) getChildAt(0);
		contentContainer.removeAllViews();
		contentContainer.addView(loginLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		switchButton = loginLayout.findViewById(IdRes.switchButton);
		if (ServiceManager.getInstance().getLoginStatus() == NdLoginStatus.GuestLogin) {
			switchButton.setVisibility(View.GONE);
			guestButton.setVisibility(View.GONE);
		}
		bindEditorActions();
	}

	/**
	 * Registers PlatformLoadCallback under id 1 and calls SessionManager.register; on success the
	 * callback moves on to loadAccountList.
	 */
	private void fetchPlatforms() {
		PlatformLoadCallback platformLoadCallback = new PlatformLoadCallback(this);
		showLoading(false);
		addCallback(1, platformLoadCallback, true);
		showLoading(true);
		SessionManager.getInstance().register(getContext(),
				platformLoadCallback);
	}

	/**
	 * If AccountStore already holds the accounts, it fetches the platform list and fills the
	 * fields at once. Otherwise LocalAccountsCallback, registered under id 1, fills them when
	 * loadLocalAccounts answers, fetching the list only if accountHistory is still null.
	 */
	final void loadAccountList() {
		if (AccountStore.isLoaded()) {
			fetchAccountList();
			fillAccountFields(AccountStore.getAccounts());
		} else {
			LocalAccountsCallback localAccountsCallback = new LocalAccountsCallback(this);
			addCallback(1, localAccountsCallback, true);
			SessionManager.getInstance().loadLocalAccounts(getContext(),
					localAccountsCallback);
		}
	}

	/**
	 * The result goes to PlatformListCallback, which stores it in accountHistory and redraws the
	 * icons.
	 */
	final void fetchAccountList() {
		PlatformListCallback platformListCallback = new PlatformListCallback(this);
		showLoading(false);
		addCallback(2, platformListCallback, true);
		showLoading(true);
		SessionManager.getInstance().fetchPlatforms(getContext(),
				platformListCallback);
	}

	/**
	 * Shows the stored accounts through AccountAdapter, marked with the current account text, with
	 * nothing preselected (-1). The clear button is left out only when clearing is not forced, the
	 * account is locked and it is not unlockable; in every other case ClearAccountsListener is
	 * offered.
	 */
	final void showAccountDialog() {
		MessageCenter.prepareDialog();

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
				.setTitle(StringRes.accountDialogTitle);

		final AccountAdapter adapter = new AccountAdapter(this,
				getContext(), this, LayoutRes.accountItem, IdRes.accountItemText);
		adapter.setCurrentAccount(accountInput.getText().toString());

		builder.setSingleChoiceItems(adapter, -1, new AccountItemClickListener(this, adapter));
		if (!(SessionManager.getInstance().isAccountClearForced())
				&& SessionManager.getInstance().isAccountLocked()
				&& !(SessionManager.getInstance().isAccountUnlockable())) {
		} else {
			builder.setNeutralButton(StringRes.clearAccounts, new ClearAccountsListener(this, adapter));
		}

		builder.setNegativeButton(StringRes.cancel, new CancelDialogListener(this));
		dialog = builder.show();
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Lists AccountStore's accounts as plain strings, copied into a Vector so a null list gives an
	 * empty dialog. The current account is preselected only when found among the first five
	 * entries. Example: text "c" in ["a","b","c"] selects index 2, while text at index 6 or text
	 * not in the list selects nothing.
	 */
	final void showAccountHistoryDialog() {
		List list = AccountStore.getAccounts();
		Vector vector = new Vector();
		if (list != null) {
			vector.addAll(list);
		}
		MessageCenter.prepareDialog();

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
				.setTitle(StringRes.accountDialogTitle);

		String s = accountInput.getText().toString();
		int i;
		if (s == null) {
			i = -1;
		} else {
			for (i = 0; i < vector.size(); i++) {
				if (s.equals(vector.get(i))) {
					break;
				}
			}
			// 未找到或位置过后时不选中任何项
			if (i >= 5 || i >= vector.size()) {
				i = -1;
			}
		}

		builder.setSingleChoiceItems(
				(CharSequence[]) vector.toArray(new CharSequence[vector
						.size()]), i, new HistoryItemClickListener(this, vector));

		builder.setNegativeButton(StringRes.cancel, new HistoryCancelListener(this));
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Only a new visit starts loading. A guest login fetches the platform list if it is not yet
	 * known; an initialized service loads the accounts; otherwise the service is first registered
	 * through fetchPlatforms. Icons already known are drawn at once, and otherwise the callbacks
	 * draw them when the list arrives.
	 */
	@Override
	protected void onShow(boolean newVisit, int fromId) {
		clearFocus();
		if (newVisit) {
			if (ServiceManager.getInstance().getLoginStatus() == NdLoginStatus.GuestLogin) {
				if (accountHistory == null) {
					fetchAccountList();
				}
			} else if (ServiceManager.getInstance().isInitialized()) {
				loadAccountList();
			} else {
				fetchPlatforms();
			}
			if (accountHistory == null) {
			}
			if (accountHistory != null) {
				showPlatformIcons(accountHistory);
			}
		}
	}
	
}
