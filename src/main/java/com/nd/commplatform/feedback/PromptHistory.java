package com.nd.commplatform.feedback;

import android.content.Context;

/**
 * Which accounts were shown the prompt after a share (kept in the app's preferences).
 */
public class PromptHistory {
	private static final String PREFS = "nd_prompt_history";

	public static boolean hasShown(Context context, String userId) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(String.valueOf(userId), false);
	}

	public static void setShown(Context context, String userId, boolean shown) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean(String.valueOf(userId), shown).commit();
	}
}
