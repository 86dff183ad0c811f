/*
 * Builds a two-line goods row in code. The top line holds the name on the left and the price
 * pushed to the right, with a full-width description below. setTexts fills all three views in one
 * call, and NdRechargeListItem reuses this row for recharge records.
 */
package com.nd.commplatform.widget.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A goods row of the shop: name and price on the first line, the description below.
 */
public class NdGoodsListItem extends LinearLayout {
	private TextView nameView;
	private TextView priceView;
	private TextView descriptionView;

	public NdGoodsListItem(Context context) {
		super(context);
		build(context);
	}

	public NdGoodsListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		setOrientation(VERTICAL);
		// Eight dp of padding on each side; at density 2.0 that is 16 px.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		LinearLayout line = new LinearLayout(context);
		nameView = new TextView(context);
		priceView = new TextView(context);
		priceView.setGravity(Gravity.RIGHT);
		// The name has width 0 and weight 1, so a long name wraps inside its share instead of
		// pushing the price off the line.
		line.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		line.addView(priceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		descriptionView = new TextView(context);
		addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTexts(CharSequence name, CharSequence price, CharSequence description) {
		nameView.setText(name);
		priceView.setText(price);
		descriptionView.setText(description);
	}
}
