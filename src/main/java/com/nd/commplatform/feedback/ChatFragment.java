/*
 * Shows a one-to-one chat with a single user. It has a header with the user's avatar, name and
 * signature, a paged list of the messages exchanged, and an input box with a send button.
 * startChat stores the target user under parameter key 3011 and posts message 113. On a new visit,
 * loadUserInfo reads that user back, and then the shared adapter is initialised with this class as
 * its host and started; loadPage is the host method that requests each page for it. userInfo is
 * the state that sending, paging and the header all depend on.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdMsgContent;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdTinyMsgInfo;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdMessageRecordListItem;

public class ChatFragment extends NdFrameInnerContent implements
		PagedListHost<NdTinyMsgInfo> {

	private ListView listView;
	/**
	 * Shared with the callbacks. loadPage hands each result to onPageLoaded, and a successful send
	 * calls start on it again.
	 */
	PagedListAdapter adapter = new PagedListAdapter();
	private PageConfig pageConfig = new PageConfig();
	private EditText inputView;
	Button sendButton;
	ImageView avatarView;
	private View profileView;
	private TextView nameView;
	TextView signatureView;
	/**
	 * The chat partner. loadUserInfo sets it from the parameter bundle.
	 */
	NdBaseUserInfo userInfo;

	public ChatFragment(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatFragment(Context context) {
		super(context);
	}

	/**
	 * Hands the user over through a parameter bundle. loadUserInfo reads key 3011 back and then
	 * removes it, so each bundle serves one new visit.
	 */
	public static void startChat(NdBaseUserInfo user) {
		ParamBundle bundle = new ParamBundle(3011);
		bundle.put("ndBaseUserInfo", user);
		MessageCenter.sendMessage(113, bundle);
	}

	/**
	 * Disables the send button and shows loading before the request, and the callback undoes both
	 * whatever the result. The button therefore cannot start a second send until the callback has
	 * run.
	 */
	private void sendMessage(String text) {
		NdMsgContent msgCont = new NdMsgContent();
		msgCont.setContent(text);
		NdCallbackListener<String> listener = new NdCallbackListener<String>() {

			@Override
			public void callback(int retCode, String data) {
				showLoading(false);

				sendButton.setEnabled(true);
				MessageCenter.hideSoftInput();

				// A non-zero code is shown as an error toast. On zero the adapter is started
				// again, which is the same call onShow uses for the first load, so the list is
				// requested anew.
				if (retCode != 0) {
					ToastUtil.showError(this, getContext(), retCode);
				} else {
					adapter.start();
				}
			}
		};
		addCallback(listener);

		sendButton.setEnabled(false);
		showLoading(true);
		// userInfo must already be set, which loadUserInfo does on the first show.
		SessionManager.getInstance().sendMessage(userInfo.getUin(), msgCont, getContext(),
				listener);
	}

	final void onSend() {
		String text = inputView.getText().toString();
		// Whitespace-only input such as "   " trims to an empty string and is rejected with a
		// toast, and the text stays in the box.
		if (text == null || text.trim().equals("")) {
			ToastUtil.show(getContext(), StringRes.PT_template_can_not_be_empty);
		} else {
			// The box is cleared before the request, so the text is gone even if the send then
			// fails.
			inputView.setText(null);
			sendMessage(text);
		}
	}

	final void hideInput() {
		MessageCenter.hideSoftInput();
	}

	private void loadUserInfo() {
		// If no bundle is waiting, userInfo keeps its previous value; the lines below expect it to
		// be non-null.
		ParamBundle bundle = MessageCenter.getParams(3011);
		if (bundle != null) {
			userInfo = (NdBaseUserInfo) bundle
					.get("ndBaseUserInfo");
		}
		MessageCenter.removeParams(3011);

		nameView.setText(userInfo.getNickName());
		NdCallbackListener<NdIcon> avatarListener = new NdCallbackListener<NdIcon>() {
			@Override
			public void callback(int retCode, NdIcon icon) {
				// A failure code, a missing icon or a missing bitmap all fall back to the default
				// avatar.
				if (retCode != 0 || icon == null || icon.getBitmap() == null) {
					avatarView.setImageResource(DrawableRes.nd_default_avatar);
				} else {
					avatarView.setImageBitmap(icon.getBitmap());
				}
			}
		};
		SessionManager.getInstance().getPortrait(userInfo.getUin(), userInfo.getAvatarUrl(),
				NameFormatter.getIconSize(getContext()), getContext(), avatarListener);

		NdCallbackListener<NdUserInfo> userListener = new NdCallbackListener<NdUserInfo>() {
			@Override
			public void callback(int iRet, NdUserInfo user) {
				// Only the signature is taken from the requested profile; the name and avatar come
				// from the passed-in user.
				if (iRet == 0) {
					signatureView.setText(user.getSignature());
				} else {
					ToastUtil.showError(this, getContext(), iRet);
				}
			}
		};
		SessionManager.getInstance().requestInfo(4, userInfo.getUin(), getContext(),
				userListener);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.nd_chat_panel, null);
	}

	@Override
	protected void initDefaults() {
		showTitleBar = true;
		showBackButton = true;
		title = getContext().getString(StringRes.message_center_title);
		showRightButton = false;
		cacheable = true;
		fullScreen = false;
	}

	@Override
	protected void initContentView(View root) {
		avatarView = (ImageView) findViewById(IdRes.nd_chat_panel_user_avatar);
		nameView = (TextView) findViewById(IdRes.nd_chat_panel_user_name);
		signatureView = (TextView) findViewById(IdRes.nd_chat_panel_user_signature);
		signatureView
				.setTransformationMethod(SingleLineTransformationMethod
						.getInstance());
		inputView = (EditText) findViewById(IdRes.nd_chat_panel_input);
		inputView
				.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							hideInput();
						}
					}
				});
		sendButton = (Button) findViewById(IdRes.nd_chat_panel_send_button);
		sendButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onSend();
			}
		});
		listView = (ListView) findViewById(IdRes.nd_listview);
		profileView = findViewById(IdRes.nd_chat_panel_user_profile);
		profileView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Until loadUserInfo has set a user, a tap on the profile does nothing.
				if (userInfo != null) {
					UserInfoPage.openUserInfo(userInfo.getUin());
				}
			}
		});
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// Header and list are set up only on a new visit, so a cached page shown again keeps what
		// it has loaded. loadUserInfo must run before adapter.start because loadPage reads
		// userInfo.
		if (newVisit) {
			loadUserInfo();
			adapter.init(getContext(), listView, this, pageConfig);
			adapter.start();
		}

		// Runs on every show. If the input had focus, losing it fires the focus listener, which
		// hides the soft keyboard.
		if (inputView != null) {
			inputView.clearFocus();
		}
	}

	@Override
	public void setupBlankView(View blank, int iRet) {
		((NdListBlankView) blank).setMessage(StringRes.NdMsgCenter_no_record);
	}

	@Override
	public void setupFooterView(View footer, int start, int end, boolean needLoadMore) {
		((NdListViewFooter) footer).setHasMore(needLoadMore);
	}

	@Override
	public void clearItem(ViewHolder holder) {
	}

	@Override
	public void bindItem(ViewHolder holder, NdTinyMsgInfo item) {
		ChatMessageViewHolder msgHolder = (ChatMessageViewHolder) holder;
		// Rows with a null item, sender or current user name are left untouched.
		if (item != null && item.getSender() != null
				&& SessionManager.getInstance().getUserName() != null) {
			msgHolder.setTime(item.getTime());
			// Messages sent by the current user are shown on the own side
			if (item.getSender()
					.equals(SessionManager.getInstance().getUserName())) {
				msgHolder.showMyMessage(item.getMsgContent().getContent());
			} else {
				msgHolder.showOtherMessage(item.getMsgContent().getContent());
			}
		}
	}

	@Override
	public void onItemClick(NdTinyMsgInfo item, ViewHolder holder) {
	}

	@Override
	public View createBlankView(LayoutInflater inflater) {
		return (NdListBlankView) inflater.inflate(
				LayoutRes.nd_message_blank, null);
	}

	@Override
	public ViewHolder createViewHolder(View root) {
		return new ChatMessageViewHolder((NdMessageRecordListItem) root);
	}

	@Override
	public void loadPage(int page) {
		SessionManager session = SessionManager.getInstance();
		NdCallbackListener<NdPageList> listener = new NdCallbackListener<NdPageList>() {
			@Override
			public void callback(int iRet, NdPageList pageList) {
				adapter.onPageLoaded(this, iRet, pageList);
			}
		};
		addCallback(listener);
		NdPagination pagination = new NdPagination();
		// The adapter's pages count from 0 and the request's from 1, so page 0 asks for pageIndex
		// 1.
		pagination.setPageIndex(page + 1);
		pagination.setPageSize(pageConfig.getPageSize());
		session.requestMessageList(userInfo.getUin(), pagination, getContext(), listener);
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
		// Every row uses the "other" layout. Which side a message shows on is decided in
		// bindItem.
		return (NdMessageRecordListItem) inflater.inflate(
				LayoutRes.nd_message_record_listitem_other, null);
	}

}
