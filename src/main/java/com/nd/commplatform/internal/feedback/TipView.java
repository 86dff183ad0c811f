package com.nd.commplatform.internal.feedback;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.TextView;

import com.nd.commplatform.feedback.DisplayUtil;

/**
 * The tip popup beside the button. Type 1 is a server message, 2 an operation tip. The toolbar
 * hides it when its time is up.
 */
public class TipView extends TextView {

	private final int tipWidth;
	private int tipType;

	public TipView(Context context, int orientation) {
		super(context);
		tipWidth = DisplayUtil.dipToPx(context,
				orientation == Configuration.ORIENTATION_LANDSCAPE ? 320 : 240);
		int padding = DisplayUtil.dipToPx(context, 8);
		setPadding(padding, 0, padding, 0);
		setGravity(Gravity.CENTER_VERTICAL);
		setMaxLines(2);
		setTextColor(0xFFFFFFFF);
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
		setText(message);
	}
}
