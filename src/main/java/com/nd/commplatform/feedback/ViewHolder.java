package com.nd.commplatform.feedback;

/**
 * What a paged list keeps for one row view (the row's tag); each list's holder extends it.
 */
public class ViewHolder {
	private int position;

	/** The row's index in the list, set by PagedListAdapter before each bind. */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
