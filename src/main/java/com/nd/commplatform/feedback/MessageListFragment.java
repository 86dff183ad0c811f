package com.nd.commplatform.feedback;

import android.content.Context;
import android.widget.ListView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * A paged message list shown inside a page (its host, which holds the list's requests); the
 * subclass is the list's PagedListHost.
 */
public abstract class MessageListFragment extends ListView {
	NdFrameInnerContent host;
	PagedListAdapter adapter = new PagedListAdapter();
	PageConfig pageConfig = new PageConfig();

	public MessageListFragment(Context context) {
		super(context);
	}

	/** Loads the list again from its first page, its requests held by host. */
	void load(NdFrameInnerContent host) {
		this.host = host;
		adapter.init(getContext(), this, (PagedListHost) this, pageConfig);
		adapter.start();
	}
}
