package com.nd.commplatform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdMsgContent;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserMsgInfo;
import com.nd.commplatform.widget.NdMessageListItem;
import com.nd.commplatform.widget.NdMessageRecordListItem;
import com.norvono.AppHost;
import com.norvono.chongchong.Bugs;

/** Issue 9: the message centre (4.15), the chat (4.13), the send form (4.14) and their rules. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
	private static String uinA, uinB, uinC;
	private Bugs game;

	@Before
	public void setUp() {
		game = AppHost.start();
		if (uinA == null) {
			for (String name : new String[] { "msg_a", "msg_b", "msg_c" }) {
				AppHost.account(name, "msg123");
			}
			uinA = as("msg_a");
			uinB = as("msg_b");
			uinC = as("msg_c");
		}
	}

	/** Logs in as name; its uin. */
	static String as(String name) {
		assertEquals(0, AppHost.login(name, "msg123"));
		return SessionManager.getInstance().getUserId();
	}

	static int id() {
		return MessageCenter.getContentManager().getCurrentId();
	}

	static String text(int res) {
		return RuntimeEnvironment.getApplication().getString(res);
	}

	/** The message centre as the facade opens it (page 3 of category 2). */
	private MessageCenterContent center() {
		assertEquals(0, ServiceManager.getInstance().openMessageCenter(game));
		AppHost.follow();
		assertEquals(3, id());
		return (MessageCenterContent) AppHost.front();
	}

	/** The received messages of the logged-in user (type 0 players, 1 notices), first page. */
	static List<?> mail(int type) {
		final List<Object> got = new ArrayList<Object>();
		NdPagination page = new NdPagination();
		page.setPageIndex(1);
		page.setPageSize(20);
		SessionManager.getInstance().requestMail(page, type, RuntimeEnvironment.getApplication(), new NdCallbackListener<NdPageList>() {
			@Override
			public void callback(int code, NdPageList list) {
				got.add(list == null ? null : list.getList());
			}
		});
		assertTrue(AppHost.waitFor(() -> !got.isEmpty()));
		return (List<?>) got.get(0);
	}

	private static NdMessageListItem row(MessageListFragment list, int i) {
		return (NdMessageListItem) list.adapter.getView(i, null, list);
	}

	/**
	 * 4.14: B opens C's profile and its send-message action; an empty message is refused, the input
	 * keeps at most 140 characters, a message is sent (toast, back to the profile) and C has it alone.
	 */
	@Test
	public void profileSendFormRefusesEmptyKeeps140AndSends() {
		as("msg_b");
		center();
		UserProfileContent.openProfile(uinC);
		assertEquals(202, id());
		AppHost.front().findViewById(IdRes.send_message).performClick();
		assertEquals(302, id());
		SendMessagePage page = (SendMessagePage) AppHost.front();
		page.getRightButton().performClick();
		assertEquals(text(StringRes.messageEmpty), ShadowToast.getTextOfLatestToast());
		assertEquals(302, id());
		StringBuilder longText = new StringBuilder();
		while (longText.length() < 141) {
			longText.append('x');
		}
		page.messageInput.setText(longText);
		assertEquals(140, page.messageInput.getText().length());
		page.messageInput.setText("hello C");
		page.getRightButton().performClick();
		assertTrue(AppHost.waitFor(() -> id() == 202));
		assertEquals(text(StringRes.nd_toast_send_success), ShadowToast.getTextOfLatestToast());
		MessageCenter.close();

		as("msg_c");
		List<?> got = mail(0);
		assertEquals(1, got.size());
		NdUserMsgInfo msg = (NdUserMsgInfo) got.get(0);
		assertEquals("hello C", msg.getMsgContent().getContent());
		assertEquals(uinB, msg.getUserInfo().getUin());
	}

	/**
	 * 4.15 and 4.13: 25 messages from B list 20 at a time (a scroll to the end loads the rest); the
	 * newest is unread; a tap opens the chat with B (its records paged, B's on the other side), an
	 * empty reply is refused and a reply shows on the own side; back, the row reads read, and the
	 * server keeps the chat's messages read on the next visit.
	 */
	@Test
	public void userMessagesPageOpenTheChatAndAreReadOnceOpened() {
		as("msg_b");
		for (int i = 1; i <= 25; i++) {
			NdMsgContent content = new NdMsgContent();
			content.setContent("note " + i);
			final boolean[] sent = { false };
			SessionManager.getInstance().sendMessage(uinA, content, game, new NdCallbackListener<String>() {
				@Override
				public void callback(int code, String id) {
					sent[0] = code == 0;
				}
			});
			assertTrue(AppHost.waitFor(() -> sent[0]));
		}
		as("msg_a");
		MessageCenterContent center = center();
		MessageListFragment list = center.lists[0];
		assertTrue(AppHost.waitFor(() -> list.adapter.getCount() == 20));
		list.adapter.onScroll(list, 0, list.getCount(), list.getCount());
		assertTrue(AppHost.waitFor(() -> list.adapter.getCount() == 25));
		NdMessageListItem newest = row(list, 0);
		assertEquals("note 25", newest.contentView.getText().toString());
		assertEquals("msg_b", newest.nameView.getText().toString());
		assertEquals(View.VISIBLE, newest.unreadView.getVisibility());

		list.performItemClick(newest, 0, 0);
		assertEquals(113, id());
		ChatFragment chat = (ChatFragment) AppHost.front();
		assertTrue(AppHost.waitFor(() -> chat.adapter.getCount() == 20));
		NdMessageRecordListItem record = (NdMessageRecordListItem) chat.adapter.getView(0, null, null);
		assertEquals("note 25", record.contentView.getText().toString());
		assertEquals(Gravity.LEFT, record.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		chat.sendButton.performClick();
		assertEquals(text(StringRes.PT_template_can_not_be_empty), ShadowToast.getTextOfLatestToast());
		((EditText) chat.findViewById(IdRes.nd_chat_panel_input)).setText("hi B");
		chat.sendButton.performClick();
		assertTrue(AppHost.waitFor(() -> chat.adapter.getCount() == 20 && "hi B".equals(
				((NdMessageRecordListItem) chat.adapter.getView(0, null, null)).contentView.getText().toString())));
		record = (NdMessageRecordListItem) chat.adapter.getView(0, null, null);
		assertEquals(Gravity.RIGHT, record.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

		AppHost.withText(chat, "Back").performClick();
		assertEquals(3, id());
		assertEquals(View.INVISIBLE, row(list, 0).unreadView.getVisibility());
		MessageCenter.close();
		MessageListFragment again = center().lists[0];
		assertTrue(AppHost.waitFor(() -> again.adapter.getCount() == 20));
		assertEquals(View.INVISIBLE, row(again, 19).unreadView.getVisibility());
		MessageCenter.close();
	}

	/** 4.15: a system notice (C added A as a friend) lists unread under its tab and opens its detail. */
	@Test
	public void noticesListAndOpenTheirDetail() {
		as("msg_c");
		final boolean[] added = { false };
		SessionManager.getInstance().requestPermission(1, uinA, null, false, game, new NdCallbackListener() {
			@Override
			public void callback(int code, Object value) {
				added[0] = code == 0;
			}
		});
		assertTrue(AppHost.waitFor(() -> added[0]));
		as("msg_a");
		MessageCenterContent center = center();
		AppHost.withText(center, text(StringRes.msgTabSys)).performClick();
		MessageListFragment list = center.lists[1];
		assertEquals(View.VISIBLE, list.getVisibility());
		assertTrue(AppHost.waitFor(() -> list.adapter.getCount() == 1));
		NdMessageListItem notice = row(list, 0);
		String content = notice.contentView.getText().toString();
		assertTrue(content, content.endsWith("added you as a friend"));
		assertEquals(View.VISIBLE, notice.unreadView.getVisibility());
		list.performItemClick(notice, 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("msg_c", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith(content));
		dialog.dismiss();
		assertEquals(View.INVISIBLE, row(list, 0).unreadView.getVisibility());
		MessageCenter.close();
	}
}
