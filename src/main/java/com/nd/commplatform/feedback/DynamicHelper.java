package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.View;

import com.nd.commplatform.entry.DynamicInfo;
import com.nd.commplatform.entry.NdPageList;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feeds' shared parts: the rows of a page, the one listener of the rows' icons (the
 * user's profile) and the detail of an entry.
 */
public class DynamicHelper {
	private static final View.OnClickListener itemDelegate = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				UserInfoPage.openUserInfo((String) v.getTag());
			}
		}
	};

	public static View.OnClickListener getItemDelegate() {
		return itemDelegate;
	}

	/** The page's DynamicInfo as entries about their users (type 1); null stays null. */
	public static NdPageList toItemList(NdPageList list, Context context) {
		if (list == null) {
			return null;
		}
		NdPageList result = new NdPageList();
		result.setPagination(list.getPagination());
		result.setTotalCount(list.getTotalCount());
		if (list.getList() != null) {
			List<DynamicItem> items = new ArrayList<DynamicItem>();
			for (Object o : list.getList()) {
				DynamicInfo info = (DynamicInfo) o;
				DynamicUserItem item = new DynamicUserItem();
				item.type = 1;
				item.contact = new ContactInfo(info.getUin(), info.getUserName(), info.getCheckSum());
				item.contacts.add(item.contact);
				for (String other : info.getOthers()) {
					item.contacts.add(new ContactInfo(other, null, null));
				}
				item.title = info.getUserName();
				item.content = info.getText();
				item.time = info.getTime();
				items.add(item);
			}
			result.setList(items);
		}
		return result;
	}

	/** An entry that names several users shows them as a list; another, its detail. */
	public static void openDynamic(DynamicItem item) {
		if (item instanceof DynamicUserItem && ((DynamicUserItem) item).getContacts().size() > 1) {
			ContactListContent.open((DynamicUserItem) item);
		} else {
			DynamicDetailContent.open(item);
		}
	}
}
