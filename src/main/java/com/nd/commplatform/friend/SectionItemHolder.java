/*
 * Caches a section header's title view, original text colors and background for bindHeader to
 * reuse.
 */
package com.nd.commplatform.friend;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

final class SectionItemHolder {
	public Drawable background;
	public TextView textView;
	public ColorStateList textColors;
}
