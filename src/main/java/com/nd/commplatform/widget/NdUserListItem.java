/*
 * Builds a user row in code, and an adapter changes it through setters: the icon as a bitmap or
 * back to the default avatar, the name, the second line, and a progress sign at the right end. The
 * static layoutRow holds the icon-plus-column layout that NdUserFangleExtItem also uses, so a
 * change there changes that row too.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.commplatform.feedback.DrawableRes;

/**
 * A user row: icon, name and a second line; a loading sign while the row waits for its user.
 */
public class NdUserListItem extends LinearLayout {
	private ImageView iconView;
	private TextView nameView;
	private TextView textView;
	private ProgressBar loadingView;

	public NdUserListItem(Context context) {
		super(context);
		build(context);
	}

	public NdUserListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		iconView = new ImageView(context);
		LinearLayout lines = layoutRow(this, iconView);
		nameView = new TextView(context);
		textView = new TextView(context);
		lines.addView(nameView);
		lines.addView(textView);
		loadingView = new ProgressBar(context);
		// The spinner starts hidden and, being GONE, takes no width until setLoading(true).
		loadingView.setVisibility(GONE);
		addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// A fresh row shows the default avatar until setIcon is called.
		setDefaultIcon();
	}

	/** Lays out a user row: the icon, 48 dp square, then a column for the text lines that takes the rest; returns the column. */
	public static LinearLayout layoutRow(LinearLayout row, ImageView icon) {
		row.setOrientation(HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		// At density 3.0 the icon is 144 px square.
		int size = (int) (48 * row.getResources().getDisplayMetrics().density);
		row.addView(icon, new LayoutParams(size, size));
		LinearLayout lines = new LinearLayout(row.getContext());
		lines.setOrientation(VERTICAL);
		// Width 0 with weight 1 lets the text column fill what the icon and any later views, such
		// as the spinner, leave.
		row.addView(lines, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return lines;
	}

	public void setIcon(Bitmap bitmap) {
		iconView.setImageBitmap(bitmap);
	}

	public void setDefaultIcon() {
		iconView.setImageResource(DrawableRes.nd_default_avatar);
	}

	public void setName(CharSequence name) {
		nameView.setText(name);
	}

	public CharSequence getName() {
		return nameView.getText();
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}

	public CharSequence getText() {
		return textView.getText();
	}

	public void setLoading(boolean loading) {
		loadingView.setVisibility(loading ? VISIBLE : GONE);
	}
}
