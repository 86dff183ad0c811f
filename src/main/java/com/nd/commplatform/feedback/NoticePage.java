/*
 * A full-screen notice with no title bar: initDefaults turns off the frame's title, right button,
 * bottom bar and scrolling. initContentView fills the message, wires the action button, the link
 * text and the back text to their click listeners, hides the secondary button and highlights part
 * of the footer. When a payment flow is active according to PayHelper, the Back key cancels that
 * flow; otherwise it closes the message center. The key is consumed in both cases.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class NoticePage extends NdFrameInnerContent 
{
    public NoticePage(Context context) 
    {
        super(context);
    }
    
	protected View actionButton;

	@Override
	protected View createContentView(LayoutInflater inflater) 
	{
		return inflater.inflate(LayoutRes.noticePage, null);
	}

	@Override
	protected void initDefaults() 
	{
		showTitleBar = false;
		showBackButton = false;
		title = null;
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;		
		bottomBarEnabled = false;
		scrollable = false;		
	}

	@Override
	protected void initContentView(View view) 
	{
		TextView top = (TextView) view.findViewById(IdRes.noticeText);
		top.setText(getContext().getString(StringRes.noticeMessage));
		
		// Action button
		actionButton = view.findViewById(IdRes.action_button);
		actionButton.setBackgroundResource(DrawableRes.actionButtonBackground);
		((Button) actionButton).setText(StringRes.actionButtonText);
		actionButton.setOnClickListener(new NoticeActionListener(this));
		
		View secondaryButton = view.findViewById(IdRes.secondaryButton);
		// Only the action button is offered; GONE also removes the second button's space from the
		// layout.
		secondaryButton.setVisibility(View.GONE);
	
		((TextView) view.findViewById(IdRes.linkText))
			.setOnClickListener(new NoticeLinkListener(this));
		
		TextView bottom = (TextView) view.findViewById(IdRes.footerText);
		SpannableStringBuilder ssb;
		ssb = new SpannableStringBuilder(
				getContext().getString(StringRes.noticeFooter));
		// Colours characters 10 through 17 (the end index 18 is exclusive), so the footer string
		// must be at least 18 characters long or setSpan throws; EXCLUSIVE_INCLUSIVE lets text
		// inserted at the span's end take the colour too.
		ssb.setSpan(new ForegroundColorSpan(
				getContext().getResources().getColor(ColorRes.noticeHighlight)),
				10, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		bottom.setText(ssb);
		
		((TextView) view.findViewById(IdRes.backText))
			.setOnClickListener(new NoticePage$BackLinkListener(this));
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) 
	{
	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean result;
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (PayHelper.isActive()) {
				PayHelper.cancel();
			} else {
				MessageCenter.close();
			}
			result = true;
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		
		return result;
	}
	
}
