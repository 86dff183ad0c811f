/*
 * Shows an account-binding form inside a framed page whose title bar has a right-hand submit
 * button. initContentView looks up the input views and wires their listeners. onShow refills the
 * fields on each new visit and starts an asynchronous account-name fetch through SessionManager
 * when the static cache is empty. The result lands in fetchedName and, if the name field is still
 * blank, in the field. validateInput checks the typed password and username.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

/*
 * 绑定帐号表视图
 */
public class AccountBindContent extends NdFrameInnerContent {
	/**
	 * Taken from the message-center parameters on a new visit; it keeps its previous value when no
	 * parameters are waiting.
	 */
	NdThirdPartyPlatform thirdPartyPlatform;
	
    protected EditText nameInput;
    protected EditText passwordInput;
    protected EditText emailInput;
    protected CheckBox rememberCheck;
    protected View submitButton;
    protected View bindTipView;

    /**
     * Static, so it is shared by every instance. Null means no account name has been fetched yet;
     * initContentView resets it so a fresh view fetches again.
     */
    static String fetchedName = null;

    public AccountBindContent(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.accountBind, null);
    }

    @Override
    public NdFrameInnerContent onShowContent(int direction) {
       FocusUtil.focus(nameInput);
       return super.onShowContent(direction);
    }

    @Override
    protected void initDefaults() {
        showTitleBar = true;
        showBackButton = true;
        title = getContext().getString(StringRes.bindTitle);
        showRightButton = true;
        rightButtonText = getContext().getString(StringRes.bindSubmit);
        // The right title-bar button gets its own listener built with this content, separate from
        // the SubmitClickListener set on submitButton below.
        rightButtonListener = new ViewStateListener(this);
        showHomeButton = false;
        closeVisible = false;
    }

    @Override
    protected void initContentView(View v) {
        nameInput = (EditText)v.findViewById(IdRes.nameInput);
        FocusUtil.focus(nameInput);

        passwordInput = (EditText)v.findViewById(IdRes.passwordInput);
        passwordInput.setText(SessionManager.getInstance().getPassword());

        emailInput = (EditText)v.findViewById(IdRes.emailInput);

        rememberCheck = (CheckBox)v.findViewById(IdRes.rememberCheck);
        rememberCheck.setOnCheckedChangeListener(new CheckChangeListener(this));

        submitButton = v.findViewById(IdRes.submitButton);
        submitButton.setOnClickListener(new SubmitClickListener(this));

        bindTipView = v.findViewById(IdRes.bindTip);

        // Cleared so the next refresh in onShow calls fetchBindInfo instead of reusing
        // another view's name.
        fetchedName = null;
    }

    /**
     * Checks the password before the username, so only the first failing field gets a toast; a bad
     * password with a bad name shows only the password message. The email argument is not checked.
     * Returns true only when both pass.
     */
    boolean validateInput(String password, String username, String email) {
        boolean isValid = false;
        if (!NameFormatter.isValidPassword(password)) {
            ToastUtil.show(getContext(), StringRes.passwordInvalid);
        } else if (!NameFormatter.isValidName(username)) {
            ToastUtil.show(getContext(), StringRes.usernameInvalid);
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void fetchBindInfo() {
        NdCallbackListener listener = new NdCallbackListener() {
            // Runs when the fetch finishes: retCode 0 is success, and any other code goes to
            // ToastUtil.showError together with this listener.
            public void onResult(int retCode, String username) {
                showLoading(false);

                if (retCode == 0) {
                    fetchedName = username;
                    // The fetched name only fills an empty field and never overwrites what the
                    // user typed; it is still cached in fetchedName.
                    if (nameInput.getText().toString().length() == 0) {
                        nameInput.setText(username);
                    }
                } else {
                    ToastUtil.showError(this, getContext(), retCode);
                }
            }

            @Override
            public void callback(int retCode, Object result) {
                // Adapts the generic callback by casting the result to String, so the fetch must
                // deliver a string or null.
                onResult(retCode, (String) result);
            }
        };

        // Loading is switched off before the listener is registered under key 1 and switched on
        // just before the request, so the indicator stays up until onResult turns it off.
        showLoading(false);
        addCallback(1, listener, true);
        showLoading(true);

        SessionManager.getInstance().fetchAccountName(getContext(), listener);
    }
    
	@Override
	protected void onShow(boolean newVisit, int fromId) {
        if (newVisit) {
            // On the first refresh after initContentView, fetchedName is null, so the name field is
            // cleared until the fetch returns.
            nameInput.setText(fetchedName);
            passwordInput.setText(SessionManager.getInstance().getPassword());

            // The tip shows only when NameFormatter finds a name and the session has no bound
            // phone; otherwise it is removed from layout with GONE.
            if (NameFormatter.getName(getContext()) != null
                    && !SessionManager.getInstance().isPhoneBound()) {
                bindTipView.setVisibility(View.VISIBLE);
            } else {
                bindTipView.setVisibility(View.GONE);
            }

            // fetch the account name only while none is cached
            if (newVisit && fetchedName == null) {
                fetchBindInfo();
            }
        } 
        if (newVisit) {
        	// Reads the bundle posted under id 4002 and takes its "platform" entry.
        	ParamBundle bundle = MessageCenter.getParams(4002);
            if (bundle != null) {
                thirdPartyPlatform = (NdThirdPartyPlatform)bundle.get("platform");
            }
        }

	}

}
