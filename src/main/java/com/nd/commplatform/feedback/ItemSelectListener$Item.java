package com.nd.commplatform.feedback;

/**
 * A selected row of a list in select mode.
 */
public class ItemSelectListener$Item {
	public Object data;
	public int position;

	public ItemSelectListener$Item(Object data, int position) {
		this.data = data;
		this.position = position;
	}
}
