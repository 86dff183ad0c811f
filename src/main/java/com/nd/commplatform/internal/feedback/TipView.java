package com.nd.commplatform.internal.feedback;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.commplatform.feedback.DisplayUtil;

/**
 * The tip popup beside the button. Type 1 is a server message, 2 an operation tip. The toolbar
 * hides it when its time is up. The tip is a window's root, which has no parent view to run an
 * animation: its text and background sit in a child that animates.
 */
public class TipView extends FrameLayout {

	private final int tipWidth;
	private int tipType;
	private final TextView text;

	public TipView(Context context, int orientation) {
		super(context);
		tipWidth = DisplayUtil.dipToPx(context,
				orientation == Configuration.ORIENTATION_LANDSCAPE ? 320 : 240);
		text = new TextView(context);
		addView(text, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		int padding = DisplayUtil.dipToPx(context, 8);
		text.setPadding(padding, 0, padding, 0);
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setMaxLines(2);
		text.setTextColor(0xFFFFFFFF);
	}

	@Override
	public void startAnimation(Animation animation) {
		text.startAnimation(animation);
	}

	@Override
	public void setBackgroundResource(int resid) {
		text.setBackgroundResource(resid);
	}

	public int getTipWidth() {
		return tipWidth;
	}

	public int getTipType() {
		return tipType;
	}

	public void setTipType(int tipType) {
		this.tipType = tipType;
	}

	public void showText(String message, int duration) {
		text.setText(message);
	}
}
