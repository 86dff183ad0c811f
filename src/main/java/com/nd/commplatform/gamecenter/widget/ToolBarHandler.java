/*
 * Drives the toolbar's first automatic opening. Message 0 opens the button bar if it is idle,
 * records that it was shown and schedules message 1 three seconds later to close it again. A weak
 * reference avoids keeping the toolbar alive.
 */
package com.nd.commplatform.gamecenter.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ToolBarHandler extends Handler {
	
	private final WeakReference<NdToolBar> barRef;
	
	public ToolBarHandler(NdToolBar bar) {
		this.barRef = new WeakReference<NdToolBar>(bar);
	}
	
	
	public void handleMessage(Message msg) {
		NdToolBar bar = barRef.get();
		if (bar != null) {
			switch (msg.what) {
			case 0:
				if (bar.state == ToolBarState.NORMAL) {
					bar.showButtonBar();
					sendEmptyMessageDelayed(1, 3000);
					
					bar.markToolbarShown();
				}
				break;
			case 1:
				if (bar != null) {
					bar.hideButtonBar(true);
				}
			}
		}
	}

}
