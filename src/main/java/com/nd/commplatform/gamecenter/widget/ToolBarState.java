package com.nd.commplatform.gamecenter.widget;

/**
 * NORMAL accepts clicks and tips, ANIMATION blocks them, TIP and BUTTON_BAR tell which popup is
 * open.
 */
enum ToolBarState {
	NORMAL, ANIMATION, TIP, BUTTON_BAR
}
