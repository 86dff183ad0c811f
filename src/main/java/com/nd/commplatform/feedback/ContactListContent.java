package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Detail of a news entry that names several users (page 122): the entry heads the list of its
 * users (UserListController).
 */
public class ContactListContent extends NdFrameInnerContent {
	private ListView listView;
	UserListController contacts;

	public ContactListContent(Context context) {
		super(context);
	}

	public static void open(DynamicUserItem source) {
		// The same key and name as DynamicDetailContent's, the detail of a one-user entry.
		ParamBundle data = new ParamBundle(3017);
		data.put("NdActivityAddresser", source);
		MessageCenter.sendMessage(122, data);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		listView = new ListView(getContext());
		return listView;
	}

	@Override
	protected void initDefaults() {
		title = getContext().getString(StringRes.address_select_title);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		ParamBundle data = MessageCenter.getParams(3017);
		MessageCenter.removeParams(3017);
		if (newVisit && data != null) {
			contacts = new UserListController(this, listView, (DynamicUserItem) data.get("NdActivityAddresser"));
			contacts.show();
		}
	}
}
