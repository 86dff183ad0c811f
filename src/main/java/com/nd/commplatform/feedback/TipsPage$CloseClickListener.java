/*
 * Click handler for the tips page's close button; it calls MessageCenter.goBack(null), as the
 * action button does, and never uses the stored page.
 */
package com.nd.commplatform.feedback;

import android.view.View;
import android.view.View.OnClickListener;

final class TipsPage$CloseClickListener implements OnClickListener {

	TipsPage$CloseClickListener(TipsPage page) {
		this.page = page;
	}
		
	final TipsPage page;
	
	@Override
	public void onClick(View v) {
		MessageCenter.goBack(null);						
	}
}
