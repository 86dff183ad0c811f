/*
 * Stacks a 48dp square icon and a 10dp badge dot in one FrameLayout. setStatus swaps the icon
 * image and moves the dot's gravity. setBadgeState only shows or hides the dot, so both calls can
 * come in any order.
 */
package com.nd.commplatform.internal.feedback;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.commplatform.feedback.DisplayUtil;
import com.nd.commplatform.feedback.DrawableRes;

/**
 * The floating button: a 48dp icon whose image follows the status, with a dot on the side away
 * from the screen edge while a badge count is set.
 */
public class MainButtonView extends FrameLayout {

	private final ImageView iconView;
	private final View badgeView;
	/**
	 * The icon's side in pixels, 48dp converted for this display.
	 */
	private final int buttonWidth;

	public MainButtonView(Context context) {
		super(context);
		buttonWidth = DisplayUtil.dipToPx(context, 48);
		iconView = new ImageView(context);
		addView(iconView, new LayoutParams(buttonWidth, buttonWidth));
		int badgeSize = DisplayUtil.dipToPx(context, 10);
		badgeView = new View(context);
		badgeView.setBackgroundResource(DrawableRes.toolbarBadge);
		badgeView.setVisibility(GONE);
		addView(badgeView, new LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.RIGHT));
		// Gives the icon an image and puts the dot at the top right before any caller sets a
		// status.
		setStatus(MainButtonView$Status.NORMAL, true);
	}

	public int getButtonWidth() {
		return buttonWidth;
	}

	public void setStatus(MainButtonView$Status status, boolean isLeft) {
		switch (status) {
		case TOUCH:
			iconView.setImageResource(DrawableRes.toolbarIconPressed);
			break;
		case TIP:
		// TIP and BACK fall through to the same open image; NORMAL and any other value take the
		// default icon.
		case BACK:
			iconView.setImageResource(DrawableRes.toolbarIconOpen);
			break;
		default:
			iconView.setImageResource(DrawableRes.toolbarIcon);
		}
		// Reuses the params set in the constructor, and setLayoutParams applies them again so the
		// move takes effect. For example, isLeft true puts the dot at TOP|RIGHT.
		LayoutParams params = (LayoutParams) badgeView.getLayoutParams();
		params.gravity = Gravity.TOP | (isLeft ? Gravity.RIGHT : Gravity.LEFT);
		badgeView.setLayoutParams(params);
	}

	public void setBadgeState(boolean hasBadge) {
		badgeView.setVisibility(hasBadge ? VISIBLE : GONE);
	}
}
