package com.nd.commplatform.gamecenter.widget;

import android.os.Handler;
import android.os.Message;

import com.nd.commplatform.feedback.DisplayUtil;
import com.nd.commplatform.internal.feedback.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Slides the button to its edge: arg1 is 1 for the left edge and -1 for the right, arg2 the frames
 * left. Each frame covers an equal share of the way, 20 ms apart; the last one returns to NORMAL.
 */
class ToolBarAnimationHandler extends Handler {

	private final WeakReference<NdToolBar> barRef;

	ToolBarAnimationHandler(NdToolBar bar) {
		this.barRef = new WeakReference<NdToolBar>(bar);
	}

	public void handleMessage(Message msg) {
		NdToolBar bar = barRef.get();
		if (bar == null) {
			return;
		}
		int target = msg.arg1 > 0 ? bar.margin
				: DisplayUtil.getScreenWidth(bar.getContext()) - bar.margin
						- bar.mainView.getButtonWidth();
		int frames = msg.arg2;
		if (frames > 1) {
			bar.mainParams.x += (target - bar.mainParams.x) / frames;
		} else {
			bar.mainParams.x = target;
		}
		try {
			bar.windowManager.updateViewLayout(bar, bar.mainParams);
		} catch (Exception e) {
			LogUtil.logException(e);
		}
		if (frames > 1) {
			sendMessageDelayed(obtainMessage(0, msg.arg1, frames - 1), 20);
		} else {
			bar.setState(ToolBarState.NORMAL);
		}
	}
}
