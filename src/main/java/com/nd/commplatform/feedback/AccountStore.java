package com.nd.commplatform.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that logged in on this device, the latest first, each with the password kept for
 * it. Loaded from the preferences on the first getInstance; every successful login is saved here.
 */
public class AccountStore {
	private static AccountStore instance;

	private final SharedPreferences prefs;
	private final ArrayList<String> accounts = new ArrayList<String>();

	private AccountStore(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("nd_accounts", Context.MODE_PRIVATE);
		String list = prefs.getString("accounts", "");
		for (String account : list.split("\n")) {
			if (account.length() > 0) {
				accounts.add(account);
			}
		}
	}

	public static synchronized AccountStore getInstance(Context context) {
		if (instance == null) {
			instance = new AccountStore(context);
		}
		return instance;
	}

	public static boolean isLoaded() {
		return instance != null;
	}

	/** The saved account names, the latest first; null before the store is loaded. */
	public static List getAccounts() {
		return instance == null ? null : instance.accounts;
	}

	/** The saved account of that name, or null. */
	public AccountRecord findAccount(String account) {
		if (!accounts.contains(account)) {
			return null;
		}
		return new AccountRecord(account, prefs.getString("password." + account, null));
	}

	/** A login of account: it moves to the top; the password is kept only when not null. */
	void save(String account, String password) {
		if (TextUtils.isEmpty(account)) {
			return;
		}
		accounts.remove(account);
		accounts.add(0, account);
		SharedPreferences.Editor editor = prefs.edit().putString("accounts", TextUtils.join("\n", accounts));
		if (password == null) {
			editor.remove("password." + account);
		} else {
			editor.putString("password." + account, password);
		}
		editor.commit();
	}

	/** Forgets every saved account. */
	void clear() {
		accounts.clear();
		prefs.edit().clear().commit();
	}
}
