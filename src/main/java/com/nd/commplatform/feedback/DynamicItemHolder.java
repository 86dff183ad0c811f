/*
 * Binds a news entry to one row, setting the title, text and time, and when the entry has a
 * contact it sets up that user's icon. The user id becomes the icon's tag, the shared delegate
 * handles taps on it, and the portrait is fetched asynchronously. clear drops the bound entry and
 * restores the default avatar, so a portrait that arrives afterwards is ignored.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.View;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.widget.NdUserFangleExtItem;

/**
 * Holder of a news row: the user's icon (tapped: the delegate), name, text and time.
 */
public class DynamicItemHolder extends ViewHolder {
	private final NdUserFangleExtItem view;
	private final View.OnClickListener delegate;
	/**
	 * The entry bound last; the portrait callback compares it with its own entry before showing
	 * the image.
	 */
	private DynamicItem item;

	public DynamicItemHolder(NdUserFangleExtItem view, View.OnClickListener delegate) {
		this.view = view;
		this.delegate = delegate;
	}

	public void bind(final DynamicItem data) {
		item = data;
		view.nameView.setText(data.getTitle());
		view.contentView.setText(data.getContent());
		view.timeView.setText(data.getTime());
		ContactInfo contact = data.getContact();
		// Without a contact, the icon keeps the tag, listener and image it had before; only clear
		// resets them.
		if (contact == null) {
			return;
		}
		// The delegate reads this tag; DynamicHelper's delegate opens that user's profile with it.
		view.iconView.setTag(contact.getUserId());
		view.iconView.setOnClickListener(delegate);
		Context context = view.getContext();
		SessionManager.getInstance().getPortrait(contact.getUserId(), contact.getIconChecksum(),
				NameFormatter.getIconSize(context), context, new NdCallbackListener<NdIcon>() {
					@Override
					public void callback(int code, NdIcon icon) {
						// A row bound to another entry since the request keeps its icon.
						if (code == 0 && icon != null && icon.getBitmap() != null && item == data) {
							view.iconView.setImageBitmap(icon.getBitmap());
						}
					}
				});
	}

	public void clear() {
		item = null;
		view.iconView.setTag(null);
		view.iconView.setImageResource(DrawableRes.nd_default_avatar);
	}
}
