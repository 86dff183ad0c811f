/*
 * Shows and edits account permission settings: a three-way add-friend choice shown by making one
 * of three indicator views visible, and a pay-password switch. On a new visit, loadPermission
 * fetches the settings through SessionManager, restores the indicator and the switch, and stores
 * the result in permission. selectPermission ignores clicks until that field is set. Choosing an
 * option sends its type code. The two dialogs first set or verify a pay password, then flip the
 * switch and send its state through setPayPassword. Before each request, loading is switched off,
 * a callback is registered with addCallback, and loading is switched back on.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NDCanPayPassword;
import com.nd.commplatform.entry.NdAddFriendPermission;
import com.nd.commplatform.entry.NdPermission;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class PermissionContent extends NdFrameInnerContent {

	protected View optionAnyone;
	protected View optionConfirm;
	protected View optionDenied;

	protected View anyoneIndicator;
	protected View confirmIndicator;
	protected View deniedIndicator;

	CompoundButton passwordSwitch;

	NdPermission permission;

	public PermissionContent(Context context) {
		super(context);
	}

	/**
	 * Checks the indicators in the order anyone, confirm, denied and returns the first visible
	 * one, or null when all are hidden.
	 */
	final View selectedIndicator() {
		return anyoneIndicator.getVisibility() == View.VISIBLE ? anyoneIndicator
				: (confirmIndicator.getVisibility() == View.VISIBLE ? confirmIndicator
						: (deniedIndicator.getVisibility() == View.VISIBLE ? deniedIndicator
								: null));
	}

	/**
	 * Takes the clicked view. A view that matches none of the three options leaves indicator null,
	 * so every indicator is hidden and the value sent falls back to 1.
	 */
	void selectPermission(View view) {
		// permission is assigned only in loadPermission's callback, so clicks made before that
		// callback runs do nothing.
		if (permission == null) {
			return;
		}

		View indicator = null;
		if (view == optionAnyone) {
			indicator = anyoneIndicator;
		} else if (view == optionConfirm) {
			indicator = confirmIndicator;
		} else if (view == optionDenied) {
			indicator = deniedIndicator;
		}
		showIndicator(indicator);

		// On failure an error is shown, but the newly selected indicator stays visible.
		NdCallbackListener<NdPermission> callback = new NdCallbackListener<NdPermission>() {
			@Override
			public void callback(int responseCode, NdPermission permission) {
				showLoading(false);
				if (responseCode == 0) {
					ToastUtil.show(getContext(), StringRes.settings_saved);
				} else {
					ToastUtil.showError(this, getContext(), responseCode);
				}
			}
		};

		showLoading(false);
		addCallback(2, callback, true);
		showLoading(true);

		// The choice is read back from the visible indicator. Anyone maps to 0, denied to 2, and
		// confirm or none to 1. For example, tapping optionDenied shows deniedIndicator, so type 2
		// is sent.
		int value = 1;
		indicator = selectedIndicator();
		if (indicator == anyoneIndicator) {
			value = 0;
		}
		if (indicator == deniedIndicator) {
			value = 2;
		}

		// This local shadows the field. The request carries only the add-friend option, and the
		// permission field is not changed.
		NdPermission permission = new NdPermission();
		NdAddFriendPermission option = new NdAddFriendPermission();
		option.setType(value);
		permission.setAddFriendPermission(option);
		SessionManager.getInstance().setPermission(permission, getContext(), callback);
	}

	private void loadPermission() {
		NdCallbackListener<NdPermission> callback = new NdCallbackListener<NdPermission>() {
			@Override
			public void callback(int responseCode, NdPermission permission) {
				showLoading(false);
				if (responseCode == 0) {
					// A successful response with null data returns before the assignment at the
					// end, so the field keeps its earlier value.
					if (permission == null) {
						return;
					}
					NdAddFriendPermission option = permission.getAddFriendPermission();
					if (option != null) {
						// Any type other than 0 or 2 shows the confirm indicator, which matches
						// the default of 1 in selectPermission.
						View indicator = confirmIndicator;
						if (option.getType() == 0) {
							indicator = anyoneIndicator;
						}
						if (option.getType() == 2) {
							indicator = deniedIndicator;
						}
						showIndicator(indicator);
					}

					// The switch is checked only when the value is exactly 1.
					if (permission.getCanPayPassword() != null) {
						passwordSwitch
								.setChecked(permission.getCanPayPassword().getValue() == 1);
					}
				} else {
					ToastUtil.showError(this, getContext(), responseCode);
				}
				// The qualifier is needed because the parameter has the same name. This line runs
				// after both branches, so an error response also replaces the field.
				PermissionContent.this.permission = permission;
			}
		};

		showLoading(false);
		addCallback(1, callback, true);
		showLoading(true);
		SessionManager.getInstance().checkPermissions(getContext(), callback);
	}

	/**
	 * All three indicators are hidden first, which keeps at most one visible. Passing null leaves
	 * none visible.
	 */
	private void showIndicator(View indicatorToShow) {
		anyoneIndicator.setVisibility(View.GONE);
		confirmIndicator.setVisibility(View.GONE);
		deniedIndicator.setVisibility(View.GONE);
		if (indicatorToShow != null) {
			indicatorToShow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends enabled as 1 or 0. On failure the switch is set to !enabled, which restores the state
	 * it had before the dialogs flipped it.
	 */
	private void setPayPassword(final boolean enabled) {
		NdCallbackListener<NdPermission> callback = new NdCallbackListener<NdPermission>() {
			@Override
			public void callback(int responseCode, NdPermission permission) {
				showLoading(false);
				if (responseCode == 0) {
					ToastUtil.show(getContext(), StringRes.settings_saved);
				} else {
					passwordSwitch
							.setChecked(!enabled);
					ToastUtil.showError(this, getContext(), responseCode);
				}
			}
		};

		showLoading(false);
		addCallback(2, callback, true);
		showLoading(true);
		NDCanPayPassword payPassword = new NDCanPayPassword(enabled ? 1 : 0);
		SessionManager.getInstance().verifyPayPassword(payPassword, getContext(), callback);
	}

	/**
	 * Prompts for a new pay password. OK rejects empty input and input that fails
	 * NameFormatter.isValidPassword, showing a toast for each. Otherwise it sends the password. On
	 * success it marks the password as set in SessionManager, flips the switch, sends the switch's
	 * new state and cancels the dialog.
	 */
	final void showInitPasswordDialog(){
		LayoutInflater inflate = LayoutInflater.from(getContext());
		View view = inflate.inflate(LayoutRes.password_input_dialog, null);
		TextView textView = (TextView) view.findViewById(IdRes.dialog_prompt);
		textView.setText(StringRes.pay_password_init_prompt);
		final EditText text = (EditText)view.findViewById(IdRes.dialog_input);
		// Masks the typed characters as a password.
		text.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		
		AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
		builder.setView(view);
		builder.setPositiveButton(StringRes.ok, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(final DialogInterface dialog, int which) {			
				String inputPassword = text.getText().toString();
				if (null==inputPassword || inputPassword.length()==0){
					ToastUtil.show(getContext(), getContext().getString(StringRes.pay_password_empty));
					return;
				}
				if (!NameFormatter.isValidPassword(inputPassword)) {
					ToastUtil.show(getContext(), StringRes.pay_password_invalid);
					return;
		        }
				
				NdCallbackListener<Object> callback = new NdCallbackListener<Object>() {

					@Override
					public void callback(int responseCode,
							Object data) {							
							showLoading(false);
							if (responseCode == 0) {
								SessionManager.getInstance().setPayPasswordSet(true);
								passwordSwitch.setChecked(!passwordSwitch.isChecked());
								setPayPassword(passwordSwitch.isChecked());
								dialog.cancel();
							}
							else {
								ToastUtil.showError(this, getContext(), responseCode);
							}
					}
				};	
				showLoading(false);
				// Callback key 3 is used only by this request; permission loads use 1 and saves
				// use 2.
				addCallback(3, callback, true);
				showLoading(true);		
				SessionManager.getInstance().setPayPassword(null, inputPassword, getContext(), callback);				
			}
		});
		builder.setNegativeButton(StringRes.cancel, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		Dialog dialog = builder.show();
		// A touch outside the dialog does not close it.
		dialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Prompts for the current pay password and sends it to verifyPayPassword. On success it flips
	 * the switch, sends the new state through setPayPassword and cancels the dialog. Empty input
	 * shows a toast instead.
	 */
	final void showModifyPasswordDialog(){
		LayoutInflater inflate = LayoutInflater.from(getContext());
		View view = inflate.inflate(LayoutRes.password_input_dialog, null);
		TextView textView = (TextView) view.findViewById(IdRes.dialog_prompt);
		textView.setText(StringRes.pay_password_verify_prompt);
		final EditText text = (EditText)view.findViewById(IdRes.dialog_input);		
		
		AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
		builder.setView(view);
		builder.setPositiveButton(StringRes.ok, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(final DialogInterface dialog, int which) {
				SessionManager.getInstance().saveToBundle(null);
				String inputPassword = text.getText().toString();
				if (TextUtils.isEmpty(inputPassword)){
					ToastUtil.show(getContext(), getContext().getString(StringRes.pay_password_verify_empty));
					return;
				}
				NdCallbackListener<Object> callback = new NdCallbackListener<Object>() {

					@Override
					public void callback(int responseCode,
							Object data) {							
							showLoading(false);
							if (responseCode == 0) {
								passwordSwitch.setChecked(!passwordSwitch.isChecked());
								setPayPassword(passwordSwitch.isChecked());
								dialog.cancel();
							}
							else {
								ToastUtil.showError(this, getContext(), responseCode);
							}
					}
				};	
				// No addCallback registration comes before this request, unlike the other requests
				// in this class.
				showLoading(false);
				showLoading(true);		
				SessionManager.getInstance().verifyPayPassword(inputPassword, getContext(), callback);				
			}
		});
		builder.setNegativeButton(StringRes.cancel, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		Dialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
	}	

	@Override
	protected View createContentView(LayoutInflater layoutInflater) {
		return layoutInflater.inflate(LayoutRes.permission, null);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		title = getContext().getString(StringRes.permission_title);
		// The right button is hidden, yet its text and listener are still prepared.
		showRightButton = false;
		rightButtonText = getContext().getString(StringRes.permission_right_button);
		rightButtonListener = new PermissionRightButtonListener(this);
		bottomBarEnabled = false;
		scrollable = true;
	}

	@Override
	protected void initContentView(View contentView) {

		// One PermissionClickListener, created with this content, receives clicks from the three
		// option rows and from the pay-password switch.
		View.OnClickListener listener = new PermissionClickListener(this);
		optionAnyone = contentView.findViewById(IdRes.permission_anyone);
		optionAnyone.setOnClickListener(listener);
		optionConfirm = contentView.findViewById(IdRes.permission_confirm);
		optionConfirm.setOnClickListener(listener);
		optionDenied = contentView.findViewById(IdRes.permission_denied);
		optionDenied.setOnClickListener(listener);

		anyoneIndicator = contentView.findViewById(IdRes.permission_anyone_indicator);
		confirmIndicator = contentView.findViewById(IdRes.permission_confirm_indicator);
		deniedIndicator = contentView.findViewById(IdRes.permission_denied_indicator);

		passwordSwitch = (CompoundButton) contentView
				.findViewById(IdRes.pay_password_switch);
		passwordSwitch.setOnClickListener(listener);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// Indicators are hidden on every show. loadPermission restores the stored choice on a new
		// visit.
		anyoneIndicator.setVisibility(View.GONE);
		confirmIndicator.setVisibility(View.GONE);
		deniedIndicator.setVisibility(View.GONE);
		if (newVisit) {
			loadPermission();
		}
	}

}
