/*
 * Turns touches on the main button into taps or drags. A gesture stays a tap until the finger
 * moves more than 10 px from the down point. A tap puts the button back and calls handleClick. A
 * drag moves the window, and on release it saves y and the side to preferences, then slides to the
 * edge.
 */
package com.nd.commplatform.gamecenter.widget;

import android.view.MotionEvent;
import android.view.View;

import com.nd.commplatform.internal.feedback.MainButtonView$Status;
import com.nd.commplatform.feedback.PrefsManager;

class ToolBarTouchListener implements View.OnTouchListener {
	
	final NdToolBar toolBar; 
	
	private boolean isTap;
	/**
	 * Finger offset inside the button. Subtracting it from raw coordinates keeps the button from
	 * jumping under the finger. Example: touching at (20, 30) with raw (400, 600) places the
	 * window at (380, 570) before the status bar correction.
	 */
	private float[] downPos;
	private int[] rawDownPos;
	/**
	 * Window position at touch-down. The status bar height is added back because updatePosition
	 * subtracts it again.
	 */
	private int[] viewDownPos;
	
	ToolBarTouchListener(NdToolBar toolBar) {
		
		this.toolBar = toolBar;
		
		this.downPos = new float[]{0.0f, 0.0f};
		this.rawDownPos = new int[]{0, 0};
		this.viewDownPos = new int[]{0, 0};
		// isTap stays true while the gesture still counts as a tap.
		this.isTap = true;
	}

	public boolean onTouch(View view, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			viewDownPos[0] = toolBar.mainParams.x;
			viewDownPos[1] = toolBar.mainParams.y + toolBar.getStatusBarHeight();
			if (toolBar.state == ToolBarState.NORMAL) {
				toolBar.mainView.setStatus(MainButtonView$Status.TOUCH, toolBar.isOnLeftSide());
				toolBar.updatePosition(viewDownPos[0],
						viewDownPos[1]);
			}
			downPos[0] = event.getX();
			downPos[1] = event.getY();
			// 控制图标轻微抖动而不移动
			rawDownPos[0] = (int) event.getRawX();
			rawDownPos[1] = (int) event.getRawY();
			isTap = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isTap) {
				// The threshold applies per axis. Once the gesture is a drag it stays one until
				// the next ACTION_DOWN.
				if (Math.abs(event.getRawX() - rawDownPos[0]) > 10
						|| Math.abs(event.getRawY() - rawDownPos[1]) > 10) {
					isTap = false;
				}
			}
			
			if (!isTap) {
				// Dragging moves the window only in NORMAL, so animations and open popups keep the
				// button fixed.
				if (toolBar.state == ToolBarState.NORMAL) {
					toolBar.updatePosition(
							(int) (event.getRawX() - downPos[0]),
							(int) (event.getRawY() - downPos[1]));
				}
			}
			
			break;
		case MotionEvent.ACTION_UP:
			if (isTap) {
				toolBar.updatePosition(
						viewDownPos[0],
						viewDownPos[1]);
				toolBar.handleClick();
			} else {
				if (toolBar.state == ToolBarState.NORMAL) {
					toolBar.mainView.setStatus(MainButtonView$Status.NORMAL, toolBar.isOnLeftSide());
						toolBar.updatePosition(
							(int) (event.getRawX() - downPos[0]),
							(int) (event.getRawY() - downPos[1]));
					PrefsManager.getInstance(toolBar.getContext()).putInt("pref_key_floating_view_y",
									toolBar.mainParams.y);
					PrefsManager.getInstance(toolBar.getContext())
							.putBoolean("pref_key_floating_view_is_left",
									toolBar.isOnLeftSide());
					toolBar.scheduleSlide();
				}
			}
			break;
		}
		// Every event is consumed so that the button receives the whole gesture.
		return true;
	}
	
}
