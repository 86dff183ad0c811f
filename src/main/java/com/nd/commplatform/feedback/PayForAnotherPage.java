/*
 * A page where the buyer types a message asking someone else to pay. The title bar's right button
 * goes to PayForAnotherActionListener, and the static accessBuildRequest lets other classes turn
 * the typed text into a request. buildRequest reads the product info and the chosen uin from
 * parameter bundle 5002, into which PayFriendListPage puts the uin of the selected friend.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdPayForAnotherRequest;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class PayForAnotherPage extends NdFrameInnerContent {

	public PayForAnotherPage(Context context) {
		super(context);
	}

	EditText messageInput;

	// Gives other classes access to the private buildRequest
	static NdPayForAnotherRequest accessBuildRequest(PayForAnotherPage page, String content) {
		return page.buildRequest(content);
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.payForAnotherPage, null);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		title = getContext().getString(StringRes.payForAnotherTitle);
		showRightButton = true;
		rightButtonText = getContext().getString(StringRes.payForAnotherSend);
		rightButtonListener = new PayForAnotherActionListener(this);
		
		bottomBarEnabled = false;
		scrollable = false;
	}

	@Override
	protected void initContentView(View view) {
		messageInput = (EditText) findViewById(IdRes.messageInput);
		messageInput.setHint(StringRes.messageHint);
		// Four minimum lines keep the box tall even when it is empty.
		messageInput.setMinLines(4);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {

	}
	
	private NdPayForAnotherRequest buildRequest(String content) {
		// Bundle 5002 must exist and hold productInfo; if either is missing, a
		// NullPointerException follows.
		ParamBundle bundle = MessageCenter.getParams(5002);
		NdBuyInfo buyInfo = (NdBuyInfo) bundle.get("productInfo");
		String uin = (String) bundle.get("uin");
		NdPayForAnotherRequest request = new NdPayForAnotherRequest(
				buyInfo.getProductId(), buyInfo.getProductName(), buyInfo.getProductPrice(),
				buyInfo.getProductOriginalPrice(), buyInfo.getCount(),
				buyInfo.getPayDescription(), content);
		// The buy serial and the selected uin are set as the order after construction, because the
		// constructor takes only the product fields and the message.
		request.setOrder(buyInfo.getSerial(), uin);
		return request;
	}

}
