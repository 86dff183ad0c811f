/*
 * Shows help through MessageCenter; inflateLoginLayout binds it to the login button.
 */
package com.nd.commplatform.feedback;

import android.view.View;

final class OpenHelpListener implements View.OnClickListener{
	
	final AccountLoginView outer;
	
	OpenHelpListener(AccountLoginView loginView){
		this.outer=loginView;
	}
	@Override
	public void onClick(View v) {
		MessageCenter.showHelp();
	}

}
