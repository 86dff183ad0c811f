package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Right button of PayPage: a friend is asked to pay; the friend list (page 1206) gets the product
 * in bundle 5002.
 */
final class PayPage$PayForAnotherListener implements View.OnClickListener {

	PayPage$PayForAnotherListener(PayPage page) {
		this.page = page;
	}

	final PayPage page;

	@Override
	public void onClick(View v) {
		if (page.buyInfo == null) {
			return;
		}
		ParamBundle bundle = new ParamBundle(5002);
		bundle.put("productInfo", page.buyInfo);
		MessageCenter.sendMessage(1206, bundle);
	}

}
