package com.nd.commplatform.feedback;

/**
 * What the exit dialog offers: display mode 2 is the tile list, 3 one chosen project; any other
 * mode shows the default project.
 */
public class ExitInfo {

	private int displayMode;

	public ExitInfo(int displayMode) {
		this.displayMode = displayMode;
	}

	public int getDisplayMode() {
		return displayMode;
	}
}
