/*
 * Holds one answer about the account's phone binding; with no setters, its package-private fields
 * can only be filled from within this package.
 */
package com.nd.commplatform.feedback;

/**
 * The phone binding of the logged-in account.
 */
public class BindInfo {
	String token;
	boolean verified;
	String maskedPhone;
	boolean bindRequired;

	public String getToken() {
		return token;
	}

	public boolean isVerified() {
		return verified;
	}

	public String getMaskedPhone() {
		return maskedPhone;
	}

	public boolean isBindRequired() {
		return bindRequired;
	}
}
