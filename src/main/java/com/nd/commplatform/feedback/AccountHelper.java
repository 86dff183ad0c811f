package com.nd.commplatform.feedback;

/**
 * The login page's help link: a forgotten password is set anew for the typed account (4006).
 */
public class AccountHelper {

	public static void openHelp(String account) {
		ResetPasswordContent.notifyAccount(account);
	}
}
