/*
 * Handles the more icon: it puts the view's accountHistory under key "list" in a ParamBundle with
 * id 4001 and sends message 1005.
 */
package com.nd.commplatform.feedback;

import android.view.View;

final class HistoryOpenClickListener implements View.OnClickListener{

	final AccountLoginView outer;
	
	HistoryOpenClickListener(AccountLoginView loginView){
		this.outer=loginView;
	}
	

		@Override
		public void onClick(View v) {
			ParamBundle bundle = new ParamBundle(
					4001);
			bundle.put("list", outer.accountHistory);
			MessageCenter.sendMessage(1005,
					bundle);
		}
}
