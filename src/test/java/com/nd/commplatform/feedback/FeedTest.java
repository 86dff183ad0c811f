/*
 * Drives the news feeds, a news entry's detail, the invite pages and the share page under
 * Robolectric, with accounts that are reused across tests. setUp starts the host each time but
 * registers the four accounts and records three user ids only when the static ids are still unset.
 * Direct SessionManager calls prepare server state (friend requests, platform binding, news
 * queries) through into, which resets a one-slot result array and fills it from the callback, and
 * done, which waits until that slot leaves Integer.MIN_VALUE. The tests then click through the
 * pages and check page ids, toasts and list contents.
 */
package com.nd.commplatform.feedback;

import static com.nd.commplatform.feedback.MessageTest.as;
import static com.nd.commplatform.feedback.MessageTest.id;
import static com.nd.commplatform.feedback.MessageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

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
import com.nd.commplatform.entry.DynamicInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserMsgInfo;
import com.nd.commplatform.uap.widget.NdActivityDescriptionExtView;
import com.nd.commplatform.uap.widget.NdActivityUserView;
import com.nd.commplatform.widget.NdUserFangleExtItem;
import com.norvono.AppHost;
import com.norvono.payment.PayInterface;

/** Issue 9: the news feeds (4.19) and a news entry (4.20), invitations (4.21-4.23), sharing (4.24). */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
	/**
	 * Static so they outlive a single test instance; a null uinA marks the first run.
	 */
	private static String uinA, uinB, uinC;

	@Before
	public void setUp() {
		AppHost.start();
		if (uinA == null) {
			for (String name : new String[] { "feed_a", "feed_b", "feed_c", "feed_s" }) {
				AppHost.account(name, "msg123");
			}
			// The value as returns for each login is kept as that account's user id, which later
			// checks compare against.
			uinA = as("feed_a");
			uinB = as("feed_b");
			uinC = as("feed_c");
		}
	}

	/** The user centre (page 1) as the game's social call opens it. */
	private static Activity userCenter() {
		PayInterface.showSocial();
		Activity panel = AppHost.follow();
		assertEquals(1, id());
		return panel;
	}

	/**
	 * Fails the test if the callback never arrives, otherwise returns its result code.
	 */
	private static int done(final int[] code) {
		assertTrue(AppHost.waitFor(() -> code[0] != Integer.MIN_VALUE));
		return code[0];
	}

	/**
	 * Integer.MIN_VALUE serves as the not-yet-called mark because 0 is the success code. The slot
	 * is reset here, while the listener is built as a call argument and before the request runs.
	 */
	private static NdCallbackListener into(final int[] code, final List<Object> got) {
		code[0] = Integer.MIN_VALUE;
		return new NdCallbackListener() {
			@Override
			public void callback(int result, Object value) {
				// Only page-list values are collected, and only when a list was given.
				if (got != null && value instanceof NdPageList) {
					got.addAll(((NdPageList) value).getList());
				}
				// The code is set after the items are added, so when done sees the code change,
				// the list is already complete.
				code[0] = result;
			}
		};
	}

	/**
	 * The first page of 20 items; page indexes start at 1.
	 */
	private static NdPagination firstPage() {
		NdPagination page = new NdPagination();
		page.setPageIndex(1);
		page.setPageSize(20);
		return page;
	}

	/**
	 * 4.19, 4.20: B makes friends with A; A's news row (user centre) lists B's entry; the entry opens
	 * its detail (user, text, "Contact" button -> B's info page); B's profile lists B's own news.
	 */
	@Test
	public void newsFeedsListTheServersEntriesAndOpenTheirDetail() {
		int[] code = new int[1];
		as("feed_b");
		// As B, requests friendship with A and expects result 0 before switching to A.
		SessionManager.getInstance().requestPermission(1, uinA, null, false, RuntimeEnvironment.getApplication(),
				into(code, null));
		assertEquals(0, done(code));
		as("feed_a");
		userCenter();
		AppHost.front().findViewById(IdRes.achievementRow).performClick();
		assertEquals(120, id());
		DynamicList feed = (DynamicList) AppHost.front();
		assertTrue(AppHost.waitFor(() -> feed.loader.getCount() == 2)); // "joined" and the friendship, newest first
		NdUserFangleExtItem friendship = (NdUserFangleExtItem) feed.loader.getView(0, null, feed.listView);
		assertTrue(friendship.contentView.getText().toString().startsWith("made friends with"));
		// The icon's tag holds the other player's user id.
		assertEquals(uinB, friendship.iconView.getTag());

		feed.listView.performItemClick(friendship, 0, 0); // it names both players (4.26): their list
		assertEquals(122, id());
		ListView players = AppHost.list(AppHost.front());
		// The list adapter wraps header views, so the wrapped adapter is read to count only the
		// two players.
		ListAdapter both = ((HeaderViewListAdapter) players.getAdapter()).getWrappedAdapter();
		assertEquals(2, both.getCount());
		both.getView(0, null, players);
		// The second row's texts are rebuilt until they contain the name, because they fill in
		// only after loading.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(both.getView(1, null, players)).contains("feed_a")));
		both.getView(0, null, players).performClick();
		// B's row opens the info page (3009) for B's user id.
		assertEquals(3009, id());
		assertEquals(uinB, ((UserInfoPage) AppHost.front()).uin);
		MessageCenter.goBack(null);
		// Two steps back return from the info page and the players list to the feed.
		MessageCenter.goBack(null);

		NdUserFangleExtItem row = (NdUserFangleExtItem) feed.loader.getView(1, null, feed.listView); // B joined
		String news = row.contentView.getText().toString();
		feed.listView.performItemClick(row, 1, 1);
		assertEquals(123, id());
		View detail = AppHost.front();
		NdActivityUserView user = (NdActivityUserView) detail.findViewById(IdRes.user_view);
		NdActivityDescriptionExtView text = (NdActivityDescriptionExtView) detail.findViewById(IdRes.description_view);
		// The detail repeats the row's name as its title and the row's text as its content.
		assertEquals(row.nameView.getText().toString(), text.titleView.getText().toString());
		assertEquals(news, text.contentView.getText().toString());
		assertTrue(AppHost.waitFor(() -> user.nameView.getText().length() > 0));
		View contact = detail.findViewById(IdRes.action_button);
		// The button label is the contact format filled with the row's name.
		assertEquals(String.format(text(StringRes.contact_button_format), row.nameView.getText()),
				((Button) contact).getText().toString());
		contact.performClick();
		assertEquals(3009, id());
		UserInfoPage info = (UserInfoPage) AppHost.front();
		assertTrue(AppHost.waitFor(() -> info.userInfo != null));
		// The info page's right button opens page 202, whose action button opens B's own news list
		// (121).
		info.getRightButton().performClick();
		assertEquals(202, id());
		AppHost.front().findViewById(IdRes.action_button).performClick();
		assertEquals(121, id());
		UserDynamicList own = (UserDynamicList) AppHost.front();
		assertTrue(AppHost.waitFor(() -> own.loader.getCount() == 2));
		MessageCenter.close();
	}

	/**
	 * 4.21, 4.23: the invite page (as the web bridge opens it) lists the platforms with id 1; an
	 * unbound one opens its login (an empty account refused), binding opens the invitation with the
	 * server's text, an empty text is refused and the invitation goes out; once bound, the platform
	 * goes straight to the invitation.
	 */
	@Test
	public void invitePageBindsAPlatformThenSendsItsInvitation() {
		as("feed_c");
		userCenter();
		// The session's own app id opens the invite page (104).
		InvitePage.notifyAppResult(SessionManager.getInstance().getAppId());
		assertEquals(104, id());
		InvitePage invite = (InvitePage) AppHost.front();
		assertTrue(AppHost.waitFor(() -> invite.platformList.getChildCount() > 0));
		// Exactly one platform is offered, and its label is Microblog.
		assertEquals(1, invite.platformList.getChildCount());
		assertEquals("Microblog\n", AppHost.texts(invite.platformList));

		invite.platformList.getChildAt(0).performClick();
		assertTrue(AppHost.waitFor(() -> id() == 1009));
		ThirdPartyLoginContent login = (ThirdPartyLoginContent) AppHost.front();
		login.getRightButton().performClick();
		assertEquals(text(StringRes.accountEmpty), ShadowToast.getTextOfLatestToast());
		login.accountInput.setText("mb_c");
		login.passwordInput.setText("mb123");
		login.getRightButton().performClick();
		assertTrue(AppHost.waitFor(() -> id() == 116));
		// The bind toast starts with the platform name and the bound account.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Microblog account mb_c"));
		ThirdPartyInviteContent message = (ThirdPartyInviteContent) AppHost.front();
		// The invitation text is filled in from the server, so the test waits until it appears.
		assertTrue(AppHost.waitFor(() -> message.messageEdit.getText().toString().contains(" invites you: come and play App ")));
		String sent = message.messageEdit.getText().toString();
		// A single space is refused as an empty message.
		message.messageEdit.setText(" ");
		message.getRightButton().performClick();
		assertEquals(text(StringRes.messageEmpty), ShadowToast.getTextOfLatestToast());
		message.messageEdit.setText(sent);
		message.getRightButton().performClick();
		assertTrue(AppHost.waitFor(() -> text(StringRes.platformInviteSent).equals(ShadowToast.getTextOfLatestToast())));
		// The sent invitation is recorded under platform id "1".
		assertTrue(PlatformInviteHelper.invited.contains("1"));

		MessageCenter.goBack(null);
		assertEquals(104, id());
		// Once bound, the same row opens the invitation (116) directly.
		invite.platformList.getChildAt(0).performClick();
		assertTrue(AppHost.waitFor(() -> id() == 116));
		MessageCenter.close();
	}

	/**
	 * 4.22: the invite page's friends row opens the invitation to the user's friends, which sends its one text to each and
	 * marks each invited (with no friends, nothing); the invitation of another game shares that game.
	 */
	@Test
	public void inviteFriendsSendsTheTextToEachFriend() throws InterruptedException {
		int[] code = new int[1];
		// A fresh account, so its first visit has no friends.
		AppHost.account("feed_i", "msg123");
		String uinI = as("feed_i");
		// no friends yet: nothing is sent, and the page is ready again at once
		userCenter();
		InvitePage.notifyAppResult(SessionManager.getInstance().getAppId());
		AppHost.front().findViewById(IdRes.inviteFriendsRow).performClick();
		assertTrue(AppHost.waitFor(() -> id() == 117));
		InviteFriendsContent nobody = (InviteFriendsContent) AppHost.front();
		nobody.getRightButton().performClick();
		// With no friends, the send returns at once: the button stays enabled and nothing is
		// loading.
		assertTrue(nobody.getRightButton().isEnabled() && !nobody.isLoading());
		MessageCenter.close();
		// The worker thread is captured before friends are added, so that after the page reopens
		// it can be joined and shown to have ended.
		HandlerThread engine = FriendBackgroundManager.getInstance().workerThread;
		for (String uin : new String[] { uinB, uinC }) {
			// The new account asks B and C for friendship, and each request must succeed.
			SessionManager.getInstance().requestPermission(1, uin, null, false, RuntimeEnvironment.getApplication(), into(code, null));
			assertEquals(0, done(code));
		}
		userCenter();
		InvitePage.notifyAppResult(SessionManager.getInstance().getAppId());
		AppHost.front().findViewById(IdRes.inviteFriendsRow).performClick();
		assertTrue(AppHost.waitFor(() -> id() == 117));
		// Waits up to a second for the thread to end.
		engine.join(1000);
		assertFalse(engine.isAlive()); // the friend engine's start ended its thread before
		InviteFriendsContent page = (InviteFriendsContent) AppHost.front();
		String text = page.messageEdit.getText().toString();
		assertTrue(text, text.startsWith("Come and play "));
		// Both friends, B and C, are listed.
		assertEquals(2, page.friendList.size());
		page.getRightButton().performClick();
		assertTrue(AppHost.waitFor(() -> text(StringRes.inviteSent).equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(page.friendList.get(0).isInvited() && page.friendList.get(1).isInvited());
		// the invitation of another game shares that game
		InvitePage.notifyAppResult(100012);
		AppHost.front().findViewById(IdRes.inviteRow).performClick();
		assertEquals(118, id());
		EditText shared = ((FeedbackPage) AppHost.front()).contentInput;
		assertTrue(AppHost.waitFor(() -> shared.getText().toString().contains(" shares 100012 ")));
		MessageCenter.close();

		// Each friend's mail must hold a message from the inviting account with exactly the text
		// shown on the page.
		for (String name : new String[] { "feed_b", "feed_c" }) {
			as(name);
			boolean found = false;
			for (Object o : MessageTest.mail(0)) {
				NdUserMsgInfo msg = (NdUserMsgInfo) o;
				// The or-assignment keeps found true once any message matches.
				found |= msg.getUserInfo().getUin().equals(uinI) && msg.getMsgContent().getContent().equals(text);
			}
			assertTrue(name, found);
		}
	}

	/**
	 * 4.24: the user centre's share row; the bound platform is offered checked, the unbound one for
	 * binding (bound, it is offered checked); a photo comes from the picture chooser; an empty text and one over 140 units (ASCII
	 * half, a link 10) are refused; nothing checked, nothing to submit; the share reaches the bound platform with its photo (the sharer's news tells it); the prompt after the first share is accepted.
	 */
	@Test
	public void shareSendsTextAndPhotoToTheBoundPlatforms() {
		int[] code = new int[1];
		String uin = as("feed_s");
		// Binds platform 1 before the share page opens, so that one platform shows as bound.
		SessionManager.getInstance().bind(RuntimeEnvironment.getApplication(), "mb_s", 1, "mb123", into(code, null));
		assertEquals(0, done(code));
		Activity panel = userCenter();
		AppHost.front().findViewById(IdRes.supportRow).performClick();
		assertEquals(118, id());
		FeedbackPage share = (FeedbackPage) AppHost.front();
		View bound = share.findViewById(IdRes.bound_list);
		// Waits until the bound list is visible and the submit action is enabled.
		assertTrue(AppHost.waitFor(() -> bound.getVisibility() == View.VISIBLE && share.actionEnabled));
		assertTrue(AppHost.texts(bound), AppHost.texts(bound).contains("Microblog"));
		assertTrue(((CheckBox) bound.findViewById(IdRes.item_check)).isChecked());
		// The unbound platform is offered in the separate platform list.
		assertTrue(AppHost.texts(share.findViewById(IdRes.platformList)).contains("Social network"));
		assertFalse(share.contentInput.getText().toString().isEmpty());

		share.photoArea.performClick();
		ShadowDialog.getLatestDialog().findViewById(IdRes.photo_pick).performClick();
		// The picker's intent is read from the panel's started activities, and its result is then
		// fed back as a 12-by-12 picture.
		Intent pick = shadowOf(panel).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(panel).receiveResult(pick, Activity.RESULT_OK, UserTest.pickedByAddress(12, 12));
		assertEquals(View.VISIBLE, share.photoView.getVisibility());
		assertEquals(12, ((BitmapDrawable) share.photoView.getDrawable()).getBitmap().getWidth()); // the picked picture

		share.contentInput.setText("  ");
		share.getRightButton().performClick();
		assertEquals(text(StringRes.content_empty), ShadowToast.getTextOfLatestToast());
		StringBuilder longText = new StringBuilder();
		// 281 ASCII characters count half each, which is 140.5 units. That is over the 140 limit,
		// and the toast reports 1.
		while (longText.length() < 281) {
			longText.append('a');
		}
		share.contentInput.setText(longText);
		share.getRightButton().performClick();
		assertEquals(String.format(text(StringRes.content_too_long), 1), ShadowToast.getTextOfLatestToast());
		// Dropping 11 characters leaves 270 ASCII characters (135 units). The link adds 10, for
		// 145 units, so the toast reports 5.
		share.contentInput.setText(longText.substring(11) + "http://www.example.com/a/long/path");
		share.getRightButton().performClick(); // 270 ASCII characters and a link (10 units)
		assertEquals(String.format(text(StringRes.content_too_long), 5), ShadowToast.getTextOfLatestToast());
		CheckBox microblog = (CheckBox) bound.findViewById(IdRes.item_check);
		// Unchecking the only checked platform disables the action, and checking it again enables
		// it.
		microblog.performClick();
		assertFalse(share.actionEnabled);
		microblog.performClick();
		assertTrue(share.actionEnabled);
		((ViewGroup) share.findViewById(IdRes.platformList)).getChildAt(0).performClick(); // bind it
		assertEquals(1118, id());
		PlatformBindContent bind = (PlatformBindContent) AppHost.front();
		((EditText) bind.findViewById(IdRes.accountInput)).setText("sn_s");
		((EditText) bind.findViewById(IdRes.passwordInput)).setText("sn123");
		bind.getRightButton().performClick();
		assertTrue(AppHost.waitFor(() -> id() == 118)); // now bound and checked
		assertTrue(AppHost.texts(bound), AppHost.texts(bound).contains("Social network"));
		share.contentInput.setText("my game");
		share.getRightButton().performClick();
		// A successful share shows an alert titled with the success text. Accepting its prompt is
		// answered with a toast.
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
		assertEquals(text(StringRes.submit_success), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // accepted
		assertTrue(AppHost.waitFor(() -> text(StringRes.prompt_action_success).equals(ShadowToast.getTextOfLatestToast())));

		List<Object> news = new ArrayList<Object>();
		// The sharer's news lists the newest first: the second-bound platform's share comes before
		// Microblog's, and each mentions the photo.
		SessionManager.getInstance().getUserDynamicList(uin, firstPage(), RuntimeEnvironment.getApplication(), into(code, news));
		assertEquals(0, done(code));
		assertEquals("shared on Social network: my game (with a photo)", ((DynamicInfo) news.get(0)).getText());
		assertEquals("shared on Microblog: my game (with a photo)", ((DynamicInfo) news.get(1)).getText());
		MessageCenter.close();
	}
}
