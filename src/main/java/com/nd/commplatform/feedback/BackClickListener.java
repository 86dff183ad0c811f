/*
 * Handles a tap on the login view's back control by telling MessageCenter to go back, with no
 * result passed.
 */
package com.nd.commplatform.feedback;

import android.view.View;

/**
 * Goes back with a null result.
 */
final class BackClickListener implements View.OnClickListener {
	
	final AccountLoginView outer;
	
	BackClickListener(AccountLoginView loginView){
		this.outer=loginView;
	}

	@Override
	public void onClick(View view) {
		MessageCenter.goBack(null);
	}
}
