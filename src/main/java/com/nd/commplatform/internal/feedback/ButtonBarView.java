/*
 * Fills a horizontal LinearLayout with one fixed-width button per label. Each button holds a
 * centred label and a top-right badge that stays hidden until setBadgeCount shows it. A tap asks
 * the toolbar to hide the bar, then openPage routes the button's index to its page. startAnimation
 * and setBackgroundResource are redirected to the inner layout so that the moving part carries the
 * background.
 */
package com.nd.commplatform.internal.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.feedback.DisplayUtil;
import com.nd.commplatform.feedback.DrawableRes;
import com.nd.commplatform.feedback.ServiceManager;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.gamecenter.widget.NdToolBar;
import com.nd.commplatform.gc.activity.ForumActivity;

/**
 * The bar the button opens: messages (badge slot 0), user center, feedback (badge slot 2) and
 * the forum. A tap closes the bar and opens the button's page. The bar is a window's root, which
 * has no parent view to run an animation: its buttons and background sit in a child that animates.
 */
public class ButtonBarView extends FrameLayout {

	/**
	 * The order of this array fixes each button's index, which openPage and the badge slots both
	 * use. Any index without its own case in openPage opens the forum.
	 */
	private static final int[] LABELS = { StringRes.toolbarMessage,
			StringRes.toolbarUserCenter, StringRes.toolbarFeedback,
			StringRes.toolbarForum };

	private final NdToolBar toolBar;
	private final TextView[] badges = new TextView[LABELS.length];
	private final int buttonWidth;
	private final LinearLayout content;

	public ButtonBarView(NdToolBar toolBar, int orientation) {
		super(toolBar.getContext());
		this.toolBar = toolBar;
		Context context = getContext();
		// Buttons are 64 dp wide in landscape and 56 dp otherwise, converted to pixels.
		buttonWidth = DisplayUtil.dipToPx(context,
				orientation == Configuration.ORIENTATION_LANDSCAPE ? 64 : 56);
		content = new LinearLayout(context);
		addView(content, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		for (int i = 0; i < LABELS.length; i++) {
			FrameLayout button = new FrameLayout(context);
			TextView label = new TextView(context);
			label.setText(LABELS[i]);
			label.setTextColor(0xFFFFFFFF);
			label.setGravity(Gravity.CENTER);
			button.addView(label, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			badges[i] = new TextView(context);
			badges[i].setBackgroundResource(DrawableRes.toolbarBadge);
			badges[i].setTextColor(0xFFFFFFFF);
			// Badges start hidden; only setBadgeCount shows them.
			badges[i].setVisibility(GONE);
			button.addView(badges[i], new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP
							| Gravity.RIGHT));
			final int index = i;
			button.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The bar is hidden before the page opens.
					ButtonBarView.this.toolBar.hideButtonBar(false);
					openPage(index);
				}
			});
			content.addView(button, new LinearLayout.LayoutParams(buttonWidth,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	private void openPage(int index) {
		Context context = getContext();
		switch (index) {
		case 0:
			ServiceManager.getInstance().openMessageCenter(context);
			break;
		case 1:
			ServiceManager.getInstance().openUserCenter(context);
			break;
		case 2:
			ServiceManager.getInstance().openFeedbackMenu(context);
			break;
		default:
			Intent intent = new Intent(context, ForumActivity.class);
			// Starting an activity from a non-Activity context requires a new task, or Android
			// rejects the call.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}

	@Override
	public void startAnimation(Animation animation) {
		// The animation runs on the inner layout, because the root is the window's root view.
		content.startAnimation(animation);
	}

	@Override
	public void setBackgroundResource(int resid) {
		// The background goes on the inner layout so that it moves with the buttons.
		content.setBackgroundResource(resid);
	}

	public int getBarWidth() {
		// The sum of the fixed button widths, for example 4 × 64 dp in landscape.
		return buttonWidth * LABELS.length;
	}

	/**
	 * The index must be 0 to 3, or the array access throws. A count of zero or less hides the
	 * badge, though its text is still set.
	 */
	public void setBadgeCount(int index, int count) {
		badges[index].setText(String.valueOf(count));
		badges[index].setVisibility(count > 0 ? VISIBLE : GONE);
	}

	/**
	 * True while any button shows a badge.
	 */
	public boolean getBadgeState() {
		// Badge visibility serves as the state, so any count above zero makes this true.
		for (TextView badge : badges) {
			if (badge.getVisibility() == VISIBLE) {
				return true;
			}
		}
		return false;
	}
}
