package com.nd.commplatform.feedback;

import android.app.Activity;
import android.content.Intent;

/**
 * A new intent for the running panel activity: it becomes the activity's intent and its page
 * (intent_category, intent_view) is shown.
 */
public class IntentHandler {
	public static void handleIntent(Activity activity, Intent intent) {
		activity.setIntent(intent);
		MessageCenter.showView(intent.getIntExtra("intent_category", -1),
				intent.getIntExtra("intent_view", -1), null);
	}
}
