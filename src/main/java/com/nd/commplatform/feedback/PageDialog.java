package com.nd.commplatform.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog without a title that shows one platform view and hands it back through
 * getContentView.
 */
public class PageDialog extends Dialog {

	private View contentView;

	public PageDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void setContentView(View view) {
		contentView = view;
		super.setContentView(view);
	}

	public View getContentView() {
		return contentView;
	}
}
