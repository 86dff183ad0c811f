package com.nd.commplatform.feedback;

import android.app.Activity;
import android.content.Context;

/**
 * Opens the phone binding page (4003) after a login: in the open panel in place of the login
 * pages (closing it then ends the login), or in a new panel when the login came without one (the
 * automatic login).
 */
public class BindPhoneLauncher {

	public static void show(Context context, ParamBundle bundle) {
		Activity panel = MessageCenter.getActivity();
		if (panel != null && !panel.isFinishing()) {
			MessageCenter.sendMessage(4003, true, bundle);
		} else {
			MessageCenter.showPage(context, -1, 4003, bundle);
		}
	}
}
