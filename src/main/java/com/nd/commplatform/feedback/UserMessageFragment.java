/*
 * Shows the paged list of messages from other users. loadPage requests mail of type 0, and
 * fillUserInfo rewrites each sender's nickname through NameFormatter before the page reaches the
 * adapter. The view holder reads name, uin and avatar from the sender's user info and the text
 * from the message content. A click marks the message read and opens a chat with its sender
 * through ChatFragment.startChat.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserMsgInfo;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdMessageListItem;

import java.util.List;

public class UserMessageFragment extends MessageListFragment implements
		PagedListHost<NdUserMsgInfo> {

	public UserMessageFragment(Context context) {
		super(context);
	}

	/**
	 * Rewrites each sender's nickname in place and returns the same page object. A null page or
	 * null list passes through unchanged. Every item is expected to carry user info.
	 */
	private NdPageList fillUserInfo(NdPageList pageList) {
		if (pageList != null) {
			List<?> items = pageList.getList();
			if (items != null) {
				int sz = items.size();
				for (int i = 0; i < sz; ++i) {
					NdUserMsgInfo userMsgInfo = (NdUserMsgInfo) items.get(i);
					NdBaseUserInfo userInfo = userMsgInfo.getUserInfo();
					userInfo.setNickName(NameFormatter.formatName(userInfo
							.getUin(), userInfo.getNickName()));
				}
			}
		}
		return pageList;
	}

	@Override
	public void setupBlankView(View blank, int iRet) {
		((NdListBlankView) blank).setMessage(StringRes.NdMsgCenter_no_message);
	}

	@Override
	public void setupFooterView(View footer, int start, int end, boolean needLoadMore) {
		((NdListViewFooter) footer).setHasMore(needLoadMore);
	}

	@Override
	public void clearItem(ViewHolder holder) {
		((MessageViewHolder) holder).recycle();
	}

	@Override
	public void bindItem(ViewHolder holder, NdUserMsgInfo item) {
		((MessageViewHolder) holder).bind(item);
	}

	@Override
	public void onItemClick(NdUserMsgInfo item, ViewHolder holder) {
		// Marks the message read on the client object before opening the chat with its sender.
		item.setRead(true);
		ChatFragment.startChat(item.getUserInfo());
	}

	@Override
	public View createBlankView(LayoutInflater inflater) {
		return (NdListBlankView) inflater.inflate(LayoutRes.nd_message_blank,
				null);
	}

	@Override
	public ViewHolder createViewHolder(View root) {
		// The name shown is the nickname that fillUserInfo has already formatted, and setAvatarUrl
		// writes back into the sender's user info.
		return new MessageViewHolder((NdMessageListItem) root,
				new ListItemData() {

					@Override
					public String getAvatarUrl() {
						return ((NdUserMsgInfo) item).getUserInfo().getAvatarUrl();
					}

					@Override
					public void setAvatarUrl(String avatarImageUrl) {
						((NdUserMsgInfo) item).getUserInfo().setAvatarUrl(
								avatarImageUrl);
					}

					@Override
					public String getTime() {
						return ((NdUserMsgInfo) item).getTime();
					}

					@Override
					public String getName() {
						return ((NdUserMsgInfo) item).getUserInfo().getNickName();
					}

					@Override
					public String getUin() {
						return ((NdUserMsgInfo) item).getUserInfo().getUin();
					}

					@Override
					public CharSequence getContent() {
						return getDisplayText();
					}

					@Override
					public boolean isUnread() {
						return !((NdUserMsgInfo) item).isRead();
					}

					public String getDisplayText() {
						return ((NdUserMsgInfo) item).getMsgContent().getContent();
					}
				});
	}

	@Override
	public void loadPage(int page) {
		SessionManager session = SessionManager.getInstance();
		NdCallbackListener<NdPageList> listener = new NdCallbackListener<NdPageList>() {
			@Override
			public void callback(int iRet, NdPageList pageList) {
				adapter.onPageLoaded(this, iRet,
						fillUserInfo(pageList));
			}
		};
		NdPagination pagination = new NdPagination();
		// Page 0 of the adapter is requested as pageIndex 1.
		pagination.setPageIndex(page + 1);
		pagination.setPageSize(pageConfig.getPageSize());
		// Registration depends on an attached host, but the mail request is sent regardless.
		if (host != null) {
			host.addCallback(listener);
		}
		session.requestMail(pagination, 0, getContext(), listener);
		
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
