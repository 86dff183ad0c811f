package com.nd.commplatform.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A recharge record row: time and amount on the first line, the description below.
 */
public class NdRechargeListItem extends LinearLayout {
	private TextView timeView;
	private TextView amountView;
	private TextView descriptionView;

	public NdRechargeListItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		LinearLayout line = new LinearLayout(context);
		timeView = new TextView(context);
		amountView = new TextView(context);
		amountView.setGravity(Gravity.RIGHT);
		line.addView(timeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		line.addView(amountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		descriptionView = new TextView(context);
		addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTexts(CharSequence time, CharSequence amount, CharSequence description) {
		timeView.setText(time);
		amountView.setText(amount);
		descriptionView.setText(description);
	}
}
