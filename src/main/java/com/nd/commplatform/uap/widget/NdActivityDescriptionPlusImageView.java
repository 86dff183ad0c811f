/*
 * Extends the title-and-text view with a square image under them. The parent constructor adds the
 * two text views first, then this class's private build appends the image.
 */
package com.nd.commplatform.uap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nd.commplatform.feedback.DrawableRes;

/**
 * A description (title and text) with the picture of what it is about under it.
 */
public class NdActivityDescriptionPlusImageView extends NdActivityDescriptionExtView {
	public ImageView imageView;

	public NdActivityDescriptionPlusImageView(Context context) {
		super(context);
		build(context);
	}

	public NdActivityDescriptionPlusImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		// 48dp in pixels: density 2.0 gives 96, and the cast truncates any fraction.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		imageView = new ImageView(context);
		// The default avatar shows until a caller sets another image through the public field.
		imageView.setImageResource(DrawableRes.nd_default_avatar);
		addView(imageView, new LayoutParams(size, size));
	}
}
