package com.nd.commplatform.uap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.feedback.DrawableRes;

/**
 * The sender of a news entry: icon, name and a line about the user (the signature).
 */
public class NdActivityUserView extends LinearLayout {
	public ImageView iconView;
	public TextView nameView;
	public TextView infoView;

	public NdActivityUserView(Context context) {
		super(context);
		build(context);
	}

	public NdActivityUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		iconView = new ImageView(context);
		iconView.setImageResource(DrawableRes.nd_default_avatar);
		addView(iconView, new LayoutParams(size, size));
		LinearLayout lines = new LinearLayout(context);
		lines.setOrientation(VERTICAL);
		nameView = new TextView(context);
		lines.addView(nameView);
		infoView = new TextView(context);
		lines.addView(infoView);
		addView(lines, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}
}
