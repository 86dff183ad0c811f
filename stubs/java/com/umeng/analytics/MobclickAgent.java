// Stand-in for the analytics service (com.umeng.analytics.MobclickAgent) that Bugs,
// PaylistActivity and FlurryDataInterface call (the library on Maven Central lacks onError).
// It sends nothing anywhere: it keeps what it is given in a static list so a run or a test
// can see it.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MobclickAgent {
	public static final List<String> events = new ArrayList<String>();

	public static void onPause(Context context) {
		events.add("pause");
	}

	public static void onResume(Context context) {
		events.add("resume");
	}

	public static void onError(Context context) {
		events.add("error reporting");
	}

	public static void onEvent(Context context, String event) {
		events.add(event);
	}

	public static void onEvent(Context context, String event, HashMap<String, String> params) {
		events.add(event + " " + params);
	}
}
