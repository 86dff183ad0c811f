package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.widget.NdMessageListItem;

/**
 * Holder of a message row (NdMessageListItem): sender, time, text, the unread mark and the
 * sender's photo of the item its ListItemData reads.
 */
public class MessageViewHolder extends ViewHolder {
	protected final NdMessageListItem itemView;
	protected final ListItemData itemData;
	protected NdCallbackListener<NdIcon> iconCallback;

	public MessageViewHolder(NdMessageListItem itemView, ListItemData itemData) {
		this.itemView = itemView;
		this.itemData = itemData;
	}

	public void bind(Object item) {
		itemData.item = item;
		itemView.nameView.setText(itemData.getName());
		itemView.timeView.setText(itemData.getTime());
		itemView.contentView.setText(itemData.getContent());
		itemView.setUnread(itemData.isUnread());
		loadIcon(itemData.getAvatarUrl(), null);
	}

	/** The row forgets its item; an icon still loading for it is dropped. */
	public void recycle() {
		if (iconCallback != null) {
			iconCallback.destroy();
			iconCallback = null;
		}
		itemData.item = null;
		showDefaultIcon();
	}

	protected void showDefaultIcon() {
		itemView.iconView.setImageResource(DrawableRes.nd_default_avatar);
	}

	/** The sender's photo, fetched by the sender's uin (avatarImageUrl as its checksum). */
	protected void loadIcon(String avatarImageUrl, String defaultAvatarImageUrl) {
		showDefaultIcon();
		String uin = itemData.getUin();
		if (uin == null) {
			return;
		}
		Context context = itemView.getContext();
		iconCallback = new NdCallbackListener<NdIcon>() {
			@Override
			public void callback(int code, NdIcon icon) {
				if (code == 0 && icon != null && icon.getBitmap() != null) {
					itemView.iconView.setImageBitmap(icon.getBitmap());
				}
			}
		};
		SessionManager.getInstance().getPortrait(uin, avatarImageUrl, NameFormatter.getIconSize(context),
				context, iconCallback);
	}
}
