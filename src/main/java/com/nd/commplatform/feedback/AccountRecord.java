package com.nd.commplatform.feedback;

/**
 * One account saved on this device: its name and the password kept for it (null when the login
 * did not ask to keep it).
 */
public class AccountRecord {
	private final String account;
	private final String savedPassword;

	AccountRecord(String account, String savedPassword) {
		this.account = account;
		this.savedPassword = savedPassword;
	}

	public String getAccount() {
		return account;
	}

	public String getSavedPassword() {
		return savedPassword;
	}
}
