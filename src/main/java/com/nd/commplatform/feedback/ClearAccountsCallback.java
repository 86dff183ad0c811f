/*
 * Finishes the clear-accounts request started by ClearAccountsListener: it hides the loading
 * indicator, then on code 0 empties the dialog's adapter, blanks both login fields and closes the
 * dialog.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;

import com.nd.commplatform.NdCallbackListener;

final class ClearAccountsCallback extends NdCallbackListener {

	final ClearAccountsListener outer;
	final DialogInterface dialogInterface;
	ClearAccountsCallback (ClearAccountsListener listener,DialogInterface dialog){
		this.outer =listener;
		this.dialogInterface =dialog;			
	}	
	
	@Override
	public void callback(int code,Object result) {

			outer.outer.showLoading(false);
            // Any non-zero code leaves the dialog open and the accounts listed, and shows an error
            // toast for that code.
            if (code == 0) {
                outer.adapter.clear();
                outer.outer.accountInput.setText("");
                outer.outer.passwordInput.setText("");
                dialogInterface.cancel();
            } else {
                // 清除账户失败
                ToastUtil.showError(this,  outer.outer.getContext(),
                        code);
            }
    }
}
