package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Action button of NoticePage (balance short): opens the recharge page 1121 for this app.
 */
final class NoticeActionListener implements View.OnClickListener {

	final NoticePage page;

	NoticeActionListener(NoticePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		ParamBundle bundle = new ParamBundle(7060);
		bundle.put("appId", SessionManager.getInstance().getAppId());
		MessageCenter.sendMessage(1121, bundle);
	}

}
