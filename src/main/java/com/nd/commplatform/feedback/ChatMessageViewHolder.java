package com.nd.commplatform.feedback;

import com.nd.commplatform.widget.NdMessageRecordListItem;

/**
 * Holder of a chat row: the time and the text, on the user's own side or the other's.
 */
public class ChatMessageViewHolder extends ViewHolder {
	private final NdMessageRecordListItem view;

	public ChatMessageViewHolder(NdMessageRecordListItem view) {
		this.view = view;
	}

	public void setTime(String time) {
		view.timeView.setText(time);
	}

	public void showMyMessage(String text) {
		view.setMine(true);
		view.contentView.setText(text);
	}

	public void showOtherMessage(String text) {
		view.setMine(false);
		view.contentView.setText(text);
	}
}
