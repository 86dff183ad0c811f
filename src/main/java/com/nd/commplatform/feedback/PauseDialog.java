package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The content of the pause dialog: the game is paused until the player continues, which
 * finishes the pause. handleBack lets the content act on the Back key before the dialog
 * finishes the pause.
 */
public abstract class PauseDialog extends LinearLayout {

	public PauseDialog(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(0xFFFFFFFF);
		TextView title = new TextView(context);
		title.setText(StringRes.pauseTitle);
		title.setTextColor(0xFF212121);
		addView(title);
		Button resume = new Button(context);
		resume.setText(StringRes.pauseResume);
		resume.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finishPause(false, false);
			}
		});
		addView(resume);
	}

	public void handleBack() {
	}

	public abstract void finishPause(boolean isExit, boolean isLongContent);
}
