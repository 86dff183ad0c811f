/*
 * Builds in code the root view for a platform activity: a frame for the current page, stacked over
 * a category bar that starts hidden. attach must run first, because it creates every view and
 * stores the activity that addCategory reads names from. Before attach, the getters return null.
 * Buttons are kept by category number so selectCategory can reach them. release empties the page
 * frame and drops the buttons and the activity.
 */
package com.nd.commplatform.widget;

import java.util.HashMap;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.commplatform.feedback.ArrayRes;
import com.nd.commplatform.feedback.ColorRes;

/**
 * The panel view of a platform activity: the page area over the category bar.
 */
public class NdPlatformPanelHelper {
	private Activity activity;
	private LinearLayout panelView;
	private FrameLayout contentContainer;
	private LinearLayout categoryBar;
	private final HashMap<Integer, Button> categoryButtons = new HashMap<Integer, Button>();

	public void attach(Activity activity) {
		this.activity = activity;
		panelView = new LinearLayout(activity);
		panelView.setOrientation(LinearLayout.VERTICAL);
		contentContainer = new FrameLayout(activity);
		panelView.addView(contentContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		categoryBar = new LinearLayout(activity);
		categoryBar.setOrientation(LinearLayout.HORIZONTAL);
		categoryBar.setBackgroundColor(activity.getResources().getColor(ColorRes.frame_title_bar));
		categoryBar.setVisibility(View.GONE);
		panelView.addView(categoryBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public View getPanelView() {
		return panelView;
	}

	public FrameLayout getContentContainer() {
		return contentContainer;
	}

	/** A button for the category in the category bar. */
	public void addCategory(int category, View.OnClickListener listener) {
		String[] names = activity.getResources().getStringArray(ArrayRes.panelCategories);
		Button button = new Button(activity);
		// A number outside the names array is shown as its own digits; with three names, category
		// 5 reads "5".
		button.setText(category >= 0 && category < names.length ? names[category] : String.valueOf(category));
		button.setOnClickListener(listener);
		categoryBar.addView(button, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		// Adding the same category number again replaces the stored button, but the earlier button
		// stays in the bar.
		categoryButtons.put(category, button);
	}

	/** The selected category's button is the one disabled; -1 selects none. */
	public void selectCategory(int category) {
		// Every stored button is visited, so the previous selection is re-enabled in the same
		// pass.
		for (Integer c : categoryButtons.keySet()) {
			categoryButtons.get(c).setEnabled(c.intValue() != category);
		}
	}

	public void setBottomBarVisible(boolean visible) {
		categoryBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void release() {
		if (contentContainer != null) {
			contentContainer.removeAllViews();
		}
		categoryButtons.clear();
		activity = null;
	}
}
