package com.nd.commplatform.gamecenter.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread that built the bar: each message's what is the dot to light.
 */
class LoadingTimer extends Handler {

	private final LoadingBar bar;

	LoadingTimer(LoadingBar bar) {
		this.bar = bar;
	}

	public void handleMessage(Message msg) {
		bar.setActiveDot(msg.what);
	}
}
