package com.nd.commplatform.gamecenter.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * what 0 shows a tip: obj is the text, arg1 the seconds it stays, arg2 its type (1 = a server
 * message). A tip that finds the bar busy waits in the queue again. what 1 hides the tip.
 */
class ToolBarMessageHandler extends Handler {

	private final WeakReference<NdToolBar> barRef;

	ToolBarMessageHandler(NdToolBar bar) {
		this.barRef = new WeakReference<NdToolBar>(bar);
	}

	public void handleMessage(Message msg) {
		NdToolBar bar = barRef.get();
		if (bar == null || bar.tipView == null) {
			return;
		}
		if (msg.what == 1) {
			bar.hideTip(true);
		} else if (bar.state != ToolBarState.NORMAL) {
			Message copy = new Message();
			copy.copyFrom(msg);
			bar.pendingMessages.offer(copy);
		} else {
			bar.tipView.setTipType(msg.arg2);
			bar.showTip((String) msg.obj, msg.arg1);
			sendEmptyMessageDelayed(1, msg.arg1 * 1000L);
		}
	}
}
