// Stand-in for the analytics service (com.umeng.a.a_2) that Bugs, PaylistActivity and
// FlurryDataInterface call. It sends nothing anywhere: it keeps what it is given in a
// static list so a run or a test can see it.
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class a_2 {
	public static final List<String> events = new ArrayList<String>();

	// session paused
	public static void a(Context context) {
		events.add("pause");
	}

	// session resumed
	public static void b(Context context) {
		events.add("resume");
	}

	// error reporting on
	public static void c(Context context) {
		events.add("error reporting");
	}

	public static void a(Context context, String event) {
		events.add(event);
	}

	public static void a(Context context, String event, HashMap<String, String> params) {
		events.add(event + " " + params);
	}
}
