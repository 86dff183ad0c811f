/*
 * Builds a scrollable framed page that has a titled bar and a back button but no right button or
 * bottom bar. Its layout holds OK and cancel views, and one ConfirmButtonsClickListener built from
 * this content receives the clicks of both.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class ConfirmButtonsContent extends NdFrameInnerContent {

	protected View okButton;
	protected View cancelButton;

	public ConfirmButtonsContent(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater layoutInflater) {
		return layoutInflater.inflate(LayoutRes.confirm_buttons, null);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		title = getContext().getString(StringRes.confirm_buttons_title);
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		bottomBarEnabled = false;
		scrollable = true;
	}

	@Override
	protected void initContentView(View contentView) {

		// A single listener instance, created with this content, is attached to both buttons
		// below.
		View.OnClickListener listener = new ConfirmButtonsClickListener(this);
		// Both views are kept in fields after lookup, and findViewById must find them in the
		// confirm_buttons layout or the setOnClickListener calls fail.
		okButton = contentView.findViewById(IdRes.confirm_ok);
		okButton.setOnClickListener(listener);
		cancelButton = contentView.findViewById(IdRes.confirm_cancel);
		cancelButton.setOnClickListener(listener);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
	}

}
