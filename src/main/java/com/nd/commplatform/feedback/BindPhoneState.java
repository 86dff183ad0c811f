package com.nd.commplatform.feedback;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The phone binding state of the logged-in account kept on this device: whether it is bound and
 * whether the binding page may still be offered (once, until the server no longer asks for it).
 * load reads the values of the current account.
 */
public class BindPhoneState {
	static boolean bound;
	static boolean prompt = true;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("nd_bind_phone", Context.MODE_PRIVATE);
	}

	private static String key(String name) {
		return name + "." + SessionManager.getInstance().getUserAccount();
	}

	public static void load(Context context) {
		bound = prefs(context).getBoolean(key("bound"), false);
		prompt = prefs(context).getBoolean(key("prompt"), true);
	}

	public static boolean isBound() {
		return bound;
	}

	public static boolean shouldPrompt() {
		return prompt;
	}

	public static void setBound(Context context, boolean isBound) {
		bound = isBound;
		prefs(context).edit().putBoolean(key("bound"), isBound).commit();
	}

	public static void setPromptEnabled(Context context, boolean enabled) {
		prompt = enabled;
		prefs(context).edit().putBoolean(key("prompt"), enabled).commit();
	}

	/** Forgets the account's stored state: the next check asks the server again. */
	public static void reset(Context context) {
		bound = false;
		prompt = true;
		prefs(context).edit().remove(key("bound")).remove(key("prompt")).commit();
	}
}
