/*
 * Presents a scrollable framed page with two EditText fields, one for an old and one for a new
 * password. The title bar's right button is enabled and handed to a
 * PasswordEditRightButtonListener created with this content. initContentView stores both fields so
 * same-package code holding this content can read them.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class PasswordEditContent extends
		NdFrameInnerContent {

	protected EditText inputOld;
	protected EditText inputNew;

	public PasswordEditContent(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater layoutInflater) {
		return layoutInflater.inflate(LayoutRes.password_edit, null);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		title = getContext().getString(StringRes.password_edit_title);
		showRightButton = true;
		rightButtonText = getContext().getString(StringRes.password_edit_right_button);
		// The listener gets this content, from which inputOld and inputNew are reachable within
		// the package.
		rightButtonListener = new PasswordEditRightButtonListener(this);
		bottomBarEnabled = false;
		scrollable = true;
	}

	@Override
	protected void initContentView(View contentView) {

		// The casts require the password_old and password_new views to be EditText instances.
		inputOld = (EditText) contentView.findViewById(IdRes.password_old);
		inputNew = (EditText) contentView.findViewById(IdRes.password_new);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
	}

}
