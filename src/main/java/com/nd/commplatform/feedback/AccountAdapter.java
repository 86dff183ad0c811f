package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the account picker: the saved accounts (a copy of AccountStore's list), the account
 * typed in the form marked as the current one.
 */
final class AccountAdapter extends BaseAdapter {
	final AccountLoginView outer;
	private final Context context;
	private final int layoutId;
	private final int textId;
	private final ArrayList<String> accounts = new ArrayList<String>();
	private String currentAccount;

	/** page is the login page that shows the picker (the caller passes itself as both). */
	AccountAdapter(AccountLoginView loginView, Context context, AccountLoginView page, int layoutId, int textId) {
		this.outer = loginView;
		this.context = context;
		this.layoutId = layoutId;
		this.textId = textId;
		List saved = AccountStore.getAccounts();
		if (saved != null) {
			for (Object account : saved) {
				accounts.add((String) account);
			}
		}
	}

	void setCurrentAccount(String account) {
		currentAccount = account;
		notifyDataSetChanged();
	}

	Object getAccountAt(int position) {
		return accounts.get(position);
	}

	void clear() {
		accounts.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem(int position) {
		return getAccountAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layoutId, parent, false);
		TextView text = (TextView) view.findViewById(textId);
		String account = accounts.get(position);
		text.setText(account);
		if (text instanceof Checkable) {
			((Checkable) text).setChecked(account.equals(currentAccount));
		}
		return view;
	}
}
