package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter whose rows are inflated from one layout and kept with a holder (the row's tag).
 * The owner sets the row count once its data has loaded.
 */
public abstract class HolderListAdapter extends BaseAdapter {
	private final Context context;
	private final int layoutId;
	private int itemCount;

	public HolderListAdapter(Context context, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
	}

	public abstract Object newHolder(View convertView);

	public abstract void bindHolder(Object holder, int position);

	public void setItemCount(int count) {
		itemCount = count;
	}

	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			convertView.setTag(newHolder(convertView));
		}
		bindHolder(convertView.getTag(), position);
		return convertView;
	}
}
