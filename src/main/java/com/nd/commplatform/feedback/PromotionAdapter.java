/*
 * Feeds AppPromotionView's list from a list of NdAppPromotion entries that it keeps by reference,
 * so changes to that list show once the view is notified.
 */
package com.nd.commplatform.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.commplatform.entry.NdAppPromotion;
import com.nd.commplatform.widget.NdAppListItem;

import java.util.List;

/**
 * The adapter of AppPromotionView's list (attached on the first load, notified after): an app
 * row per promoted app.
 */
public class PromotionAdapter extends BaseAdapter {
	private final List items;

	public PromotionAdapter(List items) {
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.nd_app_list_item, null);
			// A new row gets an AppItemViewHolder as its tag; a recycled row reuses it, so each
			// call only rebinds the holder to the promotion at that position.
			view.setTag(new AppItemViewHolder((NdAppListItem) view));
		}
		((AppItemViewHolder) view.getTag()).bind((NdAppPromotion) items.get(position));
		return view;
	}
}
