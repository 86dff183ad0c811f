package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.widget.NdUserListItem;

/**
 * Holder of a user row (NdUserListItem): shows the name, the second line and the user's icon of
 * the item its UserItemData reads.
 */
public class ItemViewHolder extends ViewHolder {
	private final NdUserListItem view;
	private final UserItemData model;
	private boolean loaded;
	private int position;

	public ItemViewHolder(NdUserListItem view, UserItemData model) {
		this.view = view;
		this.model = model;
	}

	public void bind(Object item) {
		bind(item, false);
	}

	public void bind(Object item, boolean selected) {
		model.data = item;
		view.setLoading(false);
		view.setName(model.getName());
		view.setText(model.getDisplayText());
		view.setSelected(selected);
		loadIcon(item);
	}

	private void loadIcon(final Object item) {
		String uin = model.getUin();
		if (uin == null) {
			return;
		}
		Context context = view.getContext();
		SessionManager.getInstance().getPortrait(uin, model.getIconChecksum(),
				NameFormatter.getIconSize(context), context, new NdCallbackListener<NdIcon>() {
					@Override
					public void callback(int code, NdIcon icon) {
						// A row bound to another item since the request keeps its icon.
						if (code == 0 && icon != null && icon.getBitmap() != null && model.data == item) {
							view.setIcon(icon.getBitmap());
							model.setIconChecksum(icon.getChecksum());
						}
					}
				});
	}

	/** The row forgets its item. */
	public void clear() {
		model.data = null;
		view.setName(null);
		view.setText(null);
		view.setDefaultIcon();
		view.setSelected(false);
	}

	/** The row counts as not loaded until its item is set again. */
	public void resetState() {
		loaded = false;
	}

	/** An empty row with the default icon. */
	public void showPlaceholder() {
		clear();
		view.setLoading(false);
	}

	/** The row waits for its item. */
	public void showLoading() {
		clear();
		view.setLoading(true);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
