package com.nd.commplatform.feedback;

import android.app.AlertDialog;

/**
 * Opens a system notice: its sender, time and whole text.
 */
public class SysMessageHelper {
	public static void showDetail(SysMessageItem item) {
		new AlertDialog.Builder(item.getContext()).setTitle(item.getName())
				.setMessage(item.getTime() + "\n" + item.getContent())
				.setPositiveButton(StringRes.close, null).show();
	}
}
