/*
 * Drives a ListView of the contacts in a DynamicUserItem. The constructor removes contacts with
 * duplicate user ids and wraps the rest in UserListEntry objects. show() adds a description header
 * and a lazily built adapter. Every row starts out loading. The first time getView meets an entry
 * that has not been requested, it starts loadNextUsers. loadNextUsers requests info for up to 10
 * pending users, marks each entry as loaded (2) or unknown to the server (3), refreshes the list,
 * and repeats after one second until no entry is pending. The idle flag keeps batches from
 * overlapping. Clicking a loaded row opens that user's profile.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.uap.widget.NdActivityDescriptionExtView;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdUserListItem;

import java.util.ArrayList;
import java.util.List;

public class UserListController implements View.OnClickListener {
	private ViewBinder headerBinder;

	ListView listView;
	/**
	 * Holds one UserListEntry per distinct user id, in source order. The adapter, the click
	 * handler and the batch loader all index it by position.
	 */
	List entries;
	ArrayAdapter adapter;
	/**
	 * True only while no batch request is in flight or waiting for its delayed repeat.
	 */
	boolean idle;

	private NdFrameInnerContent content;
	private DynamicUserItem source;
	private NdActivityDescriptionExtView headerView;

	public UserListController(NdFrameInnerContent content, ListView listView, DynamicUserItem source) {
		super();
		entries = new ArrayList();
		idle = true;

		this.content = content;
		this.source = source;
		this.listView = listView;
		// A null contact list throws in buildEntries, where the loop walks it.
		List list = this.source.getContacts();
		buildEntries(list);
	}

	private UserListEntry getEntry(int position) {
		return (UserListEntry) entries.get(position);
	}

	private List filteredUsers;

	// Skips contacts whose user id was already seen
	private void buildEntries(List users) {
		List userIdList = new ArrayList();
		filteredUsers = new ArrayList();
		for (Object obj : users) {
			ContactInfo contactInfo = (ContactInfo) obj;
			String userId = contactInfo.getUserId();
			// Example: contacts with ids A, B, A become the two entries A and B, and the first
			// occurrence of A is kept.
			if (!userIdList.contains(userId)) {
				filteredUsers.add(contactInfo);
				userIdList.add(userId);
			}
		}

		if (filteredUsers == null) {
			return;
		}
		for (int i = 0, count = filteredUsers.size(); i < count; i ++) {
			UserListEntry entry = new UserListEntry();
			ContactInfo contactInfo = (ContactInfo) filteredUsers.get(i);
			entry.contact = contactInfo;
			entries.add(entry);
		}
	}

	private void setupAdapter() {
		createAdapter();
		this.listView.setAdapter(adapter);
	}

	private void setupHeader() {
		headerView = (NdActivityDescriptionExtView) LayoutInflater.from(
				this.listView.getContext()).inflate(LayoutRes.description_header, null);
		// Padding is in pixels: left 5, top 5, right 7, bottom 5.
		headerView.setBackgroundResource(DrawableRes.header_background);
		headerView.setPadding(5, 5, 7, 5);
		headerBinder = new ViewBinder(headerView, new BaseFieldBinding(source) {
			protected String getTitle() {
				return ((DynamicItem) source).getTitle();
			}

			protected String getContent() {
				return ((DynamicItem) source).getContent();
			}
		});
		headerBinder.bind();
		// The header is not selectable. show() adds it before setAdapter, which is the order older
		// Android versions require for header views.
		listView.addHeaderView(headerView, null, false);
	}

	private void createAdapter() {
		if (adapter == null) {
			// getCount and getView are overridden to read entries, so the resource id and backing
			// list passed here are never used.
			adapter = new ArrayAdapter(listView.getContext(), 0, 0) {
				public int getCount() {
					return entries != null ? entries.size() : 0;
				}

				public long getItemId(int position) {
					return position;
				}

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					Context context = listView.getContext();
					View currentView = null;
					// A recycled view already carries the ItemViewHolder tag set when it was first
					// inflated.
					if (convertView != null) {
						currentView = convertView;
					} else {
						LayoutInflater inflater = (LayoutInflater) context
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View itemView = (NdUserListItem) inflater
								.inflate(LayoutRes.nd_user_list_item, null);
						itemView.setBackgroundResource(DrawableRes.list_item_background);
						itemView.setTag(new ItemViewHolder(
								(NdUserListItem) itemView,
								new UserItemData() {

									@Override
									public String getIconChecksum() {
										return ((UserListEntry) data).userInfo.getIconChecksum();
									}

									@Override
									public void setIconChecksum(String checksum) {
										((UserListEntry) data).userInfo.setIconChecksum(checksum);
										((UserListEntry) data).contact.setIconChecksum(checksum);
									}

									public String displayName() {
										return NameFormatter.formatDisplayName(
												listView.getContext(),
												((UserListEntry) data).userInfo);
									}

									@Override
									public String getName() {
										String remark = ((UserListEntry) data).contact
												.getName();
										return remark != null ? remark :
											((UserListEntry) data).userInfo.getNickName();
									}

									@Override
									public String getUin() {
										return ((UserListEntry) data).userInfo.getUserId();
									}

									@Override
									public CharSequence getDisplayText() {
										return displayName();
									}
								}));
						currentView = itemView;
					}
					// The listener is cleared first, so a row recycled from a loaded entry is not
					// clickable while its new entry is still loading.
					currentView.setOnClickListener(null);
					ItemViewHolder holder = (ItemViewHolder) currentView.getTag();
					// The holder is shared across recycled rows, so its position and loaded flag
					// are reset on every call.
					holder.setPosition(position);
					holder.setLoaded(false);
					UserListEntry entry = getEntry(position);
					// state: 0 = not requested, 1 = requested, 2 = user info loaded, 3 = unknown user
					if (entry.state == 0) {
						// The entry is marked requested before loadNextUsers runs. If a batch is
						// already in flight, that call returns at once, and the delayed repeat
						// picks the entry up later.
						entry.state = 1;
						loadNextUsers();
						holder.showLoading();
					} else if (1 == entry.state || 3 == entry.state) {
						holder.showLoading();
					} else if (2 == entry.state) {
						holder.setLoaded(true);
						holder.bind(entry);
						currentView.setOnClickListener(UserListController.this);
					}
					return currentView;
				}
			};
		}
	}

	// Requests user info for at most 10 not yet loaded entries, then schedules the next batch
	final void loadNextUsers() {
		if (idle) {
			idle = false;
			// Example: with 25 pending entries the batches hold 10, 10 and 5 ids. The fourth pass
			// finds none, resets idle and stops.
			int maxSize = 10;
			List userIdList = new ArrayList();
			for (int i = 0, size = entries.size(); i < size; i++) {
				UserListEntry entry = (UserListEntry) entries.get(i);
				// States 0 and 1 both qualify; a user the server did not return (3) is not asked
				// for again.
				if (entry.state == 2 || entry.state == 3) {
					continue;
				}
				// The size check comes after the skip, so only pending entries count toward the
				// limit of 10.
				if (userIdList.size() >= maxSize) {
					break;
				}
				userIdList.add(entry.contact.getUserId());
			}

			int idCount = userIdList.size();
			// With nothing pending, the repeating chain ends here and the list is refreshed once
			// more.
			if (idCount <= 0) {
				idle = true; 
				adapter.notifyDataSetChanged();
				return;
			}
			
			NdCallbackListener listener = new NdCallbackListener() {
				public void callback(int code, Object result) {
					handleUsers(code, (List) result);
				}

				public void handleUsers(int code, List users) {
					if (code == 0 && users != null) {
						int size = users.size();
						int successCount = 0;
						for (int i = 0; i < size; i ++) {
							NdUserInfo userInfo = (NdUserInfo) users.get(i);
							// Entries are unique by user id, so each returned user marks at most
							// one entry. An entry in state 3 can still be matched.
							for (int j = 0, childSize = entries.size(); j < childSize; j ++) {
								UserListEntry entry = (UserListEntry) entries.get(j);
								if (entry.state == 2) {
									continue;
								}
								if (userInfo.getUserId() != null && userInfo.getUserId().equals(entry.contact.getUserId())) {
									entry.userInfo = userInfo;
									entry.state = 2;
									successCount ++;
								}
							}
						}
						// the users of this batch that the server did not return are not known to it
						for (int j = 0, childSize = entries.size(); j < childSize; j ++) {
							UserListEntry entry = (UserListEntry) entries.get(j);
							// Only ids from this batch are marked unknown. Pending entries outside
							// the batch stay in state 0 or 1.
							if (entry.state != 2 && userIdList.contains(entry.contact.getUserId())) {
								entry.state = 3;
							}
						}
						if (successCount > 0) {
							adapter.notifyDataSetChanged();
						}
						// idle stays false until this runs, so calls from getView in the meantime
						// do nothing.
						listView.postDelayed(new Runnable() {
							@Override
							public void run() {
								idle = true;
								loadNextUsers();
							}
						}, 1000);
					} else {
						// idle is not reset on this path, so later calls to loadNextUsers return
						// without requesting anything.
						ToastUtil.showError(this, listView.getContext(), code);
					}

				}
			};
			// The listener is registered with the page, in the same way the other pages register
			// theirs.
			this.content.addCallback(listener);
			SessionManager.getInstance().requestUsersInfo(userIdList, true, false, false,
					listView.getContext(), listener);
		}
	}

	public void show() {
		// The header must be added before the adapter is set, so this order matters.
		setupHeader();
		setupAdapter();
	}

	@Override
	public void onClick(View view) {
		ItemViewHolder holder = (ItemViewHolder) view.getTag();
		if (holder != null) {
			if (holder.isLoaded()) {
				// The holder position is an index into entries, matching the position that getView
				// was given.
				int position = holder.getPosition();
				ContactInfo item = ((UserListEntry) entries.get(position)).contact;
				String userId = item.getUserId();
				UserInfoPage.openUserInfo(userId);
			}
		}
	}

}
