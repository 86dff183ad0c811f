package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * What an empty list shows: an image and a message (state 0), or a loading sign (other states).
 */
public class NdListBlankView extends LinearLayout {
	private ImageView imageView;
	private TextView messageView;
	private ProgressBar loadingView;

	public NdListBlankView(Context context) {
		super(context);
		build(context);
	}

	public NdListBlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		imageView = new ImageView(context);
		imageView.setVisibility(GONE);
		addView(imageView, new LayoutParams(size, size));
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		loadingView = new ProgressBar(context);
		loadingView.setVisibility(GONE);
		addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	public CharSequence getMessage() {
		return messageView.getText();
	}

	public void setMessageColor(int colorResId) {
		messageView.setTextColor(getResources().getColor(colorResId));
	}

	/** 0 shows the image and message; any other state the loading sign. */
	public void setState(int state) {
		messageView.setVisibility(state == 0 ? VISIBLE : GONE);
		loadingView.setVisibility(state == 0 ? GONE : VISIBLE);
	}

	/** A colour resource as background; 0 for none. */
	public void setBlankBackground(int colorResId) {
		if (colorResId == 0) {
			setBackgroundDrawable(null);
		} else {
			setBackgroundColor(getResources().getColor(colorResId));
		}
	}

	/** A drawable or colour resource over the message; 0 for none. */
	public void setImage(int resId) {
		if (resId == 0) {
			imageView.setVisibility(GONE);
		} else {
			imageView.setBackgroundResource(resId);
			imageView.setVisibility(VISIBLE);
		}
	}
}
