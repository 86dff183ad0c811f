/*
 * Opens help through AccountHelper with the account field's current text; inflateLoginLayout binds
 * it to the help link.
 */
package com.nd.commplatform.feedback;

import android.view.View;

final class HelpLinkListener implements View.OnClickListener{
	
	final AccountLoginView outer;
	
	HelpLinkListener(AccountLoginView loginView){
		this.outer=loginView;
	}
	
	@Override
	public void onClick(View v) {
		AccountHelper.openHelp(outer.accountInput.getText().toString());
	}

}
