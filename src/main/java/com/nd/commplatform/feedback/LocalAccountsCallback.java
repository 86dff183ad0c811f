/*
 * Receives the local accounts requested by loadAccountList. On code 0 it calls fetchAccountList if
 * accountHistory is still null and fills the fields from a non-null list; other codes are ignored.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;

import java.util.ArrayList;

final class LocalAccountsCallback extends NdCallbackListener {
	
	final AccountLoginView outer;
	
	LocalAccountsCallback(AccountLoginView loginView){
		this.outer=loginView;
	}
	
	
	@Override
	public void callback(int code,Object result) {
        if (code == 0) {
        	ArrayList   accounts=(ArrayList) result;
            if (outer.accountHistory == null) {
            	outer.fetchAccountList();
            }

            if (accounts != null) {
                outer.fillAccountFields(accounts);
            }
        }
	}

}
