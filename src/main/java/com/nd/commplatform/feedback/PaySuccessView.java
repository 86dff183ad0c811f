/*
 * Shows the payment-success screen inside an NdFrameInnerContent frame. initDefaults switches off
 * the frame's title bar and buttons, createContentView inflates the pay_success layout, and
 * initContentView fills its title and message and wires its controls. The close button and help
 * link get their own listener classes, while the agreement link closes the MessageCenter
 * container. Back closes the PayHelper flow when it is active and MessageCenter otherwise.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class PaySuccessView extends NdFrameInnerContent {

	/**
	 * Held as a View but cast to Button when its label is set, so the closeButton id must name a
	 * Button in the layout.
	 */
	protected View closeButton;

	public PaySuccessView(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.pay_success, null);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = false;
		showBackButton = false;
		title = null;
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showHomeButton = false;
		closeVisible = false;
	}

	@Override
	protected void initContentView(View contentView) {
		TextView titleTextView = (TextView) contentView
				.findViewById(IdRes.title);
		titleTextView.setText(getContext().getString(
				StringRes.pay_success_title));

		closeButton = contentView.findViewById(IdRes.closeButton);
		closeButton.setBackgroundResource(DrawableRes.button_background);
		((Button) closeButton).setText(StringRes.close);
		closeButton.setOnClickListener(new SuccessCloseListener(this));
		// Only one action button is shown; the layout's secondary button is hidden.
		contentView.findViewById(IdRes.secondaryButton).setVisibility(View.GONE);
		TextView textView = ((TextView) contentView
				.findViewById(IdRes.helpLink));
		textView.setOnClickListener(new SuccessLinkListener(this));

		TextView msgView = (TextView) contentView
				.findViewById(IdRes.message);
		SpannableStringBuilder ssb = new SpannableStringBuilder(getContext().getString(StringRes.pay_success_message));
		// Colors characters 10 through 17 of the message, so the string must be at least 18
		// characters long or setSpan throws IndexOutOfBoundsException.
		ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(ColorRes.message_highlight)), 10, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		msgView.setText(ssb);

		TextView agreementLink = (TextView) contentView
				.findViewById(IdRes.agreement_link);
		agreementLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageCenter.close();
			}
		});
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is always consumed here. It closes the PayHelper flow when that is active, otherwise
		// the MessageCenter container.
		case KeyEvent.KEYCODE_BACK: {
			Log.d("ND91PaySuccessView", String.valueOf(PayHelper
					.isActive()));
			if (PayHelper.isActive()) {
				PayHelper.close();
			} else {
				MessageCenter.close();
			}
			return true;
		}
		}

		return super.onKeyDown(keyCode, event);
	}
}
