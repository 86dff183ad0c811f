/*
 * Shows the paged list of system notices. loadPage requests mail of type 1, and each returned page
 * is rebuilt by wrapSysMessages. That method wraps every NdSysMsgInfo in a SysMessageItem and
 * forces entries before the unread threshold to unread before the adapter receives the page. The
 * view holder adapts a SysMessageItem to ListItemData and loads its icon over a default system
 * icon. A click marks the item read and opens its detail.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdSysMsgInfo;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdMessageListItem;

import java.util.ArrayList;
import java.util.List;

public class SysMessageFragment extends MessageListFragment implements
		PagedListHost<SysMessageItem> {
	
	/**
	 * Number of leading positions, counted across all pages, that are forced to unread; the
	 * default of 0 marks none.
	 */
	private int unreadThreshold = 0;
	
	public SysMessageFragment(Context context) {
		super(context);
	}

	private NdPageList wrapSysMessages(NdPageList pageList) {
		// A null result passes through as null to onPageLoaded.
		if (pageList == null) {
			return null;
		}
		
		// Page indexes from the server start at 1, and this turns one back into a 0-based page.
		// The clamp keeps a reported 0 from going negative.
		int index = pageList.getPagination().getPageIndex() - 1;
		if (index < 0) {
			index = 0;
		}
		
		NdPageList result = new NdPageList();
		result.setPagination(pageList.getPagination());
		result.setTotalCount(pageList.getTotalCount());

		List<?> items = pageList.getList();
		// Without an item list, the result keeps the pagination and total count but gets no list.
		if (items != null) {
			List<SysMessageItem> wrappedItems = new ArrayList<SysMessageItem>();

			int sz = items.size();
			for (int i = 0; i < sz; ++i) {
				NdSysMsgInfo sysMsgInfo = (NdSysMsgInfo) items.get(i);
				SysMessageItem item = new SysMessageItem(sysMsgInfo, getContext());
				// Messages before the threshold position are marked as unread
				if (index * pageConfig.getPageSize() + i < this.unreadThreshold) {
					sysMsgInfo.setRead(false);
				}
				wrappedItems.add(item);
			}
			result.setList(wrappedItems);
		}
		return result;
	}
	
	public void setUnreadThreshold(int threshold) {
		this.unreadThreshold = threshold;
	}

	@Override
	public void setupBlankView(View blank, int iRet) {
		((NdListBlankView) blank).setMessage(StringRes.NdMsgCenter_no_notice);
	}

	@Override
	public void setupFooterView(View footer, int start, int end, boolean needLoadMore) {
		((NdListViewFooter) footer).setHasMore(needLoadMore);
	}

	@Override
	public void onItemClick(SysMessageItem msgInfo, ViewHolder holder) {
		// Marks the item read before opening its detail.
		msgInfo.markRead();
		SysMessageHelper.showDetail(msgInfo);
	}

	@Override
	public void clearItem(ViewHolder holder) {
		((MessageViewHolder) holder).recycle();
	}

	@Override
	public void bindItem(ViewHolder holder, SysMessageItem item) {
		((MessageViewHolder) holder).bind(item);
	}

	@Override
	public View createBlankView(LayoutInflater inflater) {
		return (NdListBlankView) inflater.inflate(LayoutRes.nd_message_blank,
				null);
	}

	@Override
	public ViewHolder createViewHolder(View root) {
		// Each getter casts the item data's item to SysMessageItem, and the content shown is the
		// item's own content text.
		return new MessageViewHolder((NdMessageListItem) root,
				new ListItemData() {
					@Override
					public String getAvatarUrl() {
						return ((SysMessageItem) item).getAvatarUrl();
					}

					@Override
					public void setAvatarUrl(String avatarImageUrl) {
						((SysMessageItem) item).setAvatarUrl(avatarImageUrl);
					}

					@Override
					public String getTime() {
						return ((SysMessageItem) item).getTime();
					}

					@Override
					public String getName() {
						return ((SysMessageItem) item).getName();
					}

					@Override
					public String getUin() {
						return ((SysMessageItem) item).getUin();
					}

					@Override
					public CharSequence getContent() {
						return getDisplayText();
					}

					@Override
					public boolean isUnread() {
						return !((SysMessageItem) item).isRead();
					}

					public String getDisplayText() {
						return ((SysMessageItem) item).getContent();
					}
				}) {

			@Override
			protected void showDefaultIcon() {
				itemView.iconView
						.setImageResource(DrawableRes.nd_default_sys_icon);
			};

			@Override
			protected void loadIcon(String avatarImageUrl, String defaultAvatarImageUrl) {
				// The default icon is shown first, so it stays if there is no URL or the request
				// yields no bitmap.
				showDefaultIcon();

				if (avatarImageUrl != null) {
					if (defaultAvatarImageUrl == null) {
						defaultAvatarImageUrl = "";
					}
					SessionManager m = SessionManager.getInstance();
					iconCallback = new NdCallbackListener<NdIcon>() {
						@Override
						public void callback(int iRet,
								NdIcon icon) {
							if (icon != null) {
								Bitmap avatar = icon.getBitmap();
								if (avatar != null) {
									// The URL reported by the icon is recorded on the item data
									// before the bitmap is shown.
									itemData.updateAvatarUrl(icon.getUrl());
									itemView.iconView
											.setImageBitmap(avatar);
								}
							}
						}
					};
					m.getSysMsgIcon(avatarImageUrl, defaultAvatarImageUrl,
							1, itemView.getContext(), iconCallback);
				}
			}
		};
	}

	@Override
	public void loadPage(int page) {
		SessionManager m = SessionManager.getInstance();
		NdCallbackListener<NdPageList> listener = new NdCallbackListener<NdPageList>() {
			@Override
			public void callback(int iRet, NdPageList pageList) {
				adapter.onPageLoaded(this, iRet,
						wrapSysMessages(pageList));
			}
		};
		NdPagination pagination = new NdPagination();
		pagination.setPageIndex(page + 1);
		pagination.setPageSize(pageConfig.getPageSize());
		// The listener is registered only when a host is attached, but the request is sent either
		// way.
		if (host != null) {
			host.addCallback(listener);
		}
		m.requestMail(pagination, 1, getContext(), listener);
		
	}

	@Override
	public View createFooterView(LayoutInflater inflater) {
		return (NdListViewFooter) inflater.inflate(
				LayoutRes.nd_message_list_footer, null);
	}

	@Override
	public void initBlankView(View blank) {
		((NdListBlankView) blank).setMessageColor(ColorRes.nd_grey_font);
	}

	@Override
	public View createItemView(LayoutInflater inflater) {
		return (NdMessageListItem) inflater.inflate(
				LayoutRes.nd_message_user_listitem, null);
	}

}
