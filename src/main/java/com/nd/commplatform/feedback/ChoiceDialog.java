package com.nd.commplatform.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Asks where a photo comes from: the camera (button photo_capture) or the pictures (photo_pick).
 * The choice closes the dialog and goes to the listener.
 */
public class ChoiceDialog extends Dialog implements View.OnClickListener {
	private View.OnClickListener listener;

	public ChoiceDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		addButton(layout, IdRes.photo_capture, StringRes.photo_capture);
		addButton(layout, IdRes.photo_pick, StringRes.photo_pick);
		setContentView(layout);
	}

	private void addButton(LinearLayout layout, int id, int textId) {
		Button button = new Button(getContext());
		button.setId(id);
		button.setText(textId);
		button.setOnClickListener(this);
		layout.addView(button);
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
