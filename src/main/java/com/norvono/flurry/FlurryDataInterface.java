/*
 * Static bridge that forwards named events, optionally with one key/value parameter or a prepared
 * map, to MobclickAgent using the context stored by start. end clears that context, so events
 * logged between onStop and the next onStart pass null to MobclickAgent. The two overloads taking
 * a boolean only write to the log and send nothing.
 */
package com.norvono.flurry;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FlurryDataInterface {
	private static Context mContext;

	public static void start(Context activityContext){
		mContext = activityContext;
	}
	
	public static void end(Context activityContext){
		mContext = null;
	}
	
	public static native String getKey();
	
	public static void logInfo(String eventName, String parmName, String parmValue){
		
		Log.d("Bugs Flurry", eventName + "  key:" + parmName + "  value:" + parmValue);
		HashMap<String, String> articleParams = new HashMap<String, String>();
		articleParams.put(parmName, parmValue);
		MobclickAgent.onEvent(mContext, eventName, articleParams);
	}

	public static void logInfo(final String text) {
		Log.d("Bugs Flurry", text);
		MobclickAgent.onEvent(mContext, text);
	}
	
	public static void logInfo(final String text, boolean bValidation) {
		Log.d("Bugs Flurry", text + "  " + bValidation);
	}
	
	/**
	 * The parameter map is built here but never sent; only the log line is written.
	 */
	public static void logInfo(final String eventName, String parmName, String parmValue, boolean bLocationLog) {
		Log.d("Bugs Flurry", eventName + "  " + bLocationLog);
		HashMap<String, String> articleParams = new HashMap<String, String>();
		articleParams.put(parmName, parmValue);
	}
	
	/**
	 * The caller's map is passed through as given, and nothing is logged.
	 */
	public static void logInfo(String eventName, HashMap<String, String> eventRecord)
	{
		MobclickAgent.onEvent(mContext, eventName, eventRecord);
	}
}
