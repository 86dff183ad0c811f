/*
 * Click handler for the notice page's back text; it closes the message center and never uses the
 * stored page.
 */
package com.nd.commplatform.feedback;

import android.view.View;
import android.view.View.OnClickListener;

final class NoticePage$BackLinkListener implements OnClickListener {

	NoticePage$BackLinkListener(NoticePage page) {
		this.page = page;
	}
	
    final NoticePage page;
    
	@Override
	public void onClick(View v) 
	{
        MessageCenter.close();
	}
	
}
