/*
 * Builds a page with two text fields, inflated from the editPair layout, and a submit button in
 * its title bar. The submit button is wired to EditPairCloseListener, the back button is shown and
 * the bottom bar is turned off.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class EditPairContent extends NdFrameInnerContent {

	/**
	 * Both fields are bound in initContentView and stay null until it has run.
	 */
	protected EditText firstEdit;

	protected EditText secondEdit;

	public EditPairContent(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.editPair, null);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		title = getContext().getString(StringRes.editPairTitle);
		showRightButton = true;
		rightButtonText = getContext().getString(StringRes.editPairSubmit);
		rightButtonListener = new EditPairCloseListener(this);
		bottomBarEnabled = false;
		reloadOnShow = true;
	}

	@Override
	protected void initContentView(View v) {
		firstEdit = (EditText) v.findViewById(IdRes.firstEdit);
		secondEdit = (EditText) v.findViewById(IdRes.secondEdit);
	}

	/**
	 * Showing the page again does nothing here, so typed text is kept.
	 */
	@Override
	protected void onShow(boolean newVisit, int fromId) {

	}
}
