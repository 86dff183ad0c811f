/*
 * Reacts to a pick in the account dialog built by AccountLoginView.showAccountDialog: it copies
 * the chosen account into the account field, sets the password field, and closes the dialog. A
 * position at or beyond the adapter's count only cancels the dialog.
 */
package com.nd.commplatform.feedback;

import android.content.DialogInterface;
import android.text.TextUtils;

final class AccountItemClickListener  implements DialogInterface.OnClickListener{

	final AccountLoginView outer;
	
	final AccountAdapter adapter;
	
	AccountItemClickListener(AccountLoginView loginView,AccountAdapter accountAdapter){
		this.outer=loginView;
		this.adapter=accountAdapter;
	}
	
@Override
public void onClick(DialogInterface dialog, int which) {
	if(which >= adapter.getCount()){
		dialog.cancel();
	}else {
		String currentAccount = outer.accountInput.getText().toString();
        String newAccount = adapter.getAccountAt(which).toString();

        // When the chosen account differs from the typed one, the config's password is restored
        // only if the config names that same account and password saving is on; otherwise the
        // field is cleared.
        if (outer.loginConfig != null
                && (currentAccount == null || newAccount == null || !newAccount
                        .equals(currentAccount))) {
            String currentUsername = outer.loginConfig.getAccount();
            String currentPassword = outer.loginConfig.getPassword();
            boolean remember = outer.loginConfig.isSavePassword();
            if (currentUsername != null
                    && currentUsername.equals(newAccount) && remember
                    && currentPassword != null) {
                outer.passwordInput.setText(currentPassword);
            } else {
            	outer.passwordInput.setText(null);
            }
        }
        
        // FocusUtil is detached from the field while its text is replaced and the caret moved,
        // then attached again, so the replacement happens without it.
        FocusUtil.detach(  outer.accountInput);
        outer.accountInput.setText(newAccount);
        // 游标移到末尾
        outer.accountInput.setSelection(outer.accountInput.getText().length());
        FocusUtil.attach(  outer.accountInput);
        
        // This overrides the password set above: a saved password in AccountStore for the chosen
        // account shows as eight asterisks, and no saved password leaves the field empty.
        AccountRecord accountrecord = AccountStore
				.getInstance(outer.getContext()).findAccount(newAccount);
		if (accountrecord != null && !TextUtils.isEmpty(accountrecord.getSavedPassword())) {
			outer.passwordInput.setText("********");
		}else {
			outer.passwordInput.setText("");
		}
        dialog.cancel();
	}
}

}
