package com.nd.commplatform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdSex;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.friend.FriendHeaderListView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.norvono.AppHost;
import com.norvono.payment.PayInterface;

/** Issue 8: friends panel and its sync engine, other users' profiles, friends and games, searches, contact lists. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	private static final String PW = "friend1";
	private static boolean made;
	private static String bob, zoe, seven, kim;

	private static String uin(String account) {
		assertEquals(0, AppHost.login(account, PW));
		return SessionManager.getInstance().getUserId();
	}

	private static void call(java.util.function.Consumer<NdCallbackListener> request) {
		final int[] code = { Integer.MIN_VALUE };
		request.accept(new NdCallbackListener() {
			@Override
			public void callback(int result, Object value) {
				code[0] = result;
			}
		});
		assertTrue(AppHost.waitFor(() -> code[0] != Integer.MIN_VALUE));
		assertEquals(0, code[0]);
	}

	private static void befriend(String uin) {
		call(l -> SessionManager.getInstance().requestPermission(1, uin, "hi", false, AppHost.start(), l));
	}

	/**
	 * uf_me befriends ava_uf, Bob_uf, Zoe_uf and 7_uf; Bob_uf is female, 30 years old, from Zhejiang/Ningbo; 21 pg_uf
	 * players fill more than one page of a search.
	 */
	private static Activity panel() {
		AppHost.start();
		if (!made) {
			for (String name : new String[] { "uf_me", "ava_uf", "Bob_uf", "Zoe_uf", "7_uf", "Kim_uf" }) {
				AppHost.account(name, PW);
			}
			for (int i = 0; i < 21; i++) {
				AppHost.account("pg_uf" + i, PW);
			}
			AppHost.server().unlock("Kim_uf", "1");
			String ava = uin("ava_uf");
			zoe = uin("Zoe_uf");
			seven = uin("7_uf");
			kim = uin("Kim_uf");
			NdUserInfo sign = new NdUserInfo();
			sign.setSignature("Kim plays");
			call(l -> SessionManager.getInstance().updateUserInfo(sign, AppHost.start(), l));
			bob = uin("Bob_uf");
			NdUserInfo info = new NdUserInfo();
			info.setSex(NdSex.Female);
			info.setBirthYear(String.valueOf(NameFormatter.getCurrentYear() - 30));
			info.setProvince("330000");
			info.setCity("330200");
			call(l -> SessionManager.getInstance().updateUserInfo(info, AppHost.start(), l));
			uin("uf_me");
			for (String friend : new String[] { ava, bob, zoe, seven }) {
				befriend(friend);
			}
			made = true;
		}
		ServiceManager.getInstance().logout(); // the cached user of a test before goes
		assertEquals(0, AppHost.login("uf_me", PW));
		PayInterface.showSocial();
		return AppHost.follow();
	}

	private static int id() {
		return MessageCenter.getContentManager().getCurrentId();
	}

	/** The Friends tab of the panel's category bar: the friends panel (page 2). */
	private static void friendsTab(Activity panel) {
		ViewGroup panelView = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
		AppHost.withText(panelView.getChildAt(1), "Friends").performClick();
		assertEquals(2, id());
	}

	/** From the friends panel: "New friends", then option which of its dialog. */
	private static void addFriend(int which) {
		AppHost.withText(AppHost.front().getRootView(), "New friends").performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
	}

	/** The shown texts of every row of a paged list. */
	private static String rows(ListView list) {
		if (!(list.getAdapter() instanceof HeaderViewListAdapter)) {
			return "";
		}
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < rows.getCount(); i++) {
			out.append(AppHost.texts(rows.getView(i, null, list)));
		}
		return out.toString();
	}

	private static void waitRows(ListView list, String text) {
		assertTrue(text + " not listed: " + rows(list), AppHost.waitFor(() -> rows(list).contains(text + "\n")));
	}

	/** Whether the paged list's footer shows that more items wait. */
	private static boolean more(ListView list) {
		ListAdapter all = list.getAdapter();
		return ((NdListViewFooter) ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0)).hasMore();
	}

	/** The text of the paged list's blank view, "" while it is hidden. */
	private static String blank(ListView list) {
		ListAdapter all = list.getAdapter();
		View view = ((ViewGroup) all.getView(all.getCount() - 2, null, list)).getChildAt(0);
		return view.getVisibility() == View.VISIBLE ? AppHost.texts(view) : "";
	}

	private static void search(String keyword) {
		StrangerSearchPage page = (StrangerSearchPage) AppHost.front();
		page.searchInput.setText(keyword);
		page.getRightButton().performClick();
	}

	/**
	 * 4.10, 4.25: the friends panel starts the friend engine, which lists the friends sorted by remark or nickname
	 * (case ignored) in sections A-Z, then "#"; a section letter jumps to its rows and a friend opens the chat. The
	 * engine's refresh (each minute) merges the server's changes: a friend gone, a remark set (it sorts by the remark),
	 * a friend added by user id ("New friends"). Eleven friends are all listed.
	 */
	@Test
	public void friendsPanelListsSectionsAndFollowsTheServer() {
		Activity panel = panel();
		friendsTab(panel);
		FriendHeaderListView list = (FriendHeaderListView) AppHost.front().findViewById(IdRes.friendList);
		ViewGroup switcher = (ViewGroup) AppHost.front().findViewById(IdRes.section_switcher);
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 4));
		assertEquals("A\nB\nZ\n#\n", AppHost.texts(switcher));
		String shown = "";
		for (int i = 0; i < 4; i++) {
			shown += ((FriendInfo) list.getAdapter().getItem(i)).getNickname() + " ";
		}
		assertEquals("ava_uf Bob_uf Zoe_uf 7_uf ", shown);
		switcher.getChildAt(2).performClick();
		assertEquals(2, list.getSelectedItemPosition());

		call(l -> SessionManager.getInstance().deleteFriend(seven, panel, l));
		call(l -> SessionManager.getInstance().setFriendRemark(zoe, "Al", null, panel, l));
		FriendBackgroundManager.getInstance().handler.sendEmptyMessage(5); // the minute's refresh, now
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 3));
		assertEquals("A\nB\n", AppHost.texts(switcher));
		assertEquals("Al", ((FriendInfo) list.getAdapter().getItem(0)).getRemark());

		list.getAdapter().getView(2, null, list).performClick();
		assertEquals(113, id());
		assertTrue(AppHost.texts(AppHost.front()).contains("Bob_uf\n"));
		MessageCenter.goBack(null);
		assertEquals(2, id());
		assertEquals(3, list.getAdapter().getCount());
		call(l -> SessionManager.getInstance().setFriendRemark(zoe, "", null, panel, l));

		addFriend(4); // "Add by user id": the add-friend form
		assertEquals(4010, id());
		TwoFieldFormContent form = (TwoFieldFormContent) AppHost.front();
		form.firstInput.setText(seven);
		form.secondInput.setText("hi");
		form.getRightButton().performClick();
		MessageCenter.goBack(null);
		long[] next = { 0 };
		assertTrue(AppHost.waitFor(() -> { // the minute's refresh, each second until the server has the friend
			if (System.currentTimeMillis() > next[0]) {
				next[0] = System.currentTimeMillis() + 1000;
				FriendBackgroundManager.getInstance().handler.sendEmptyMessage(5);
			}
			return list.getAdapter().getCount() == 4;
		}));
		MessageCenter.close();

		// a player with eleven friends: their details come in two batches, and all are listed
		assertEquals(0, AppHost.login("pg_uf0", PW));
		for (int i = 1; i <= 11; i++) {
			befriend(String.valueOf(Integer.parseInt(kim) + 1 + i));
		}
		PayInterface.showSocial();
		friendsTab(AppHost.follow());
		FriendHeaderListView eleven = (FriendHeaderListView) AppHost.front().findViewById(IdRes.friendList);
		assertTrue(AppHost.waitFor(() -> eleven.getAdapter().getCount() == 11));
		MessageCenter.close();
	}

	/**
	 * 4.16, 4.17: "New friends" searches players by user id and by nickname (20 a page, the next page when scrolled to
	 * the end, no footer once all are in; no match shows the blank view, an empty keyword a toast) and lists the players
	 * who are not friends.
	 */
	@Test
	public void strangerSearchByIdAndNameAndThePlayerList() {
		Activity panel = panel();
		friendsTab(panel);
		addFriend(0);
		assertEquals(3003, id());
		assertEquals("Search by user id", AppHost.front().title);
		ListView list = AppHost.list(AppHost.front());
		search(bob);
		waitRows(list, "Bob_uf");
		assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		MessageCenter.goBack(null);

		addFriend(1);
		assertEquals("Search by nickname", AppHost.front().title);
		search("pg_uf");
		PagedListAdapter loader = ((StrangerSearchPage) AppHost.front()).listHelper;
		assertTrue(AppHost.waitFor(() -> loader.getCount() == 20));
		assertTrue(more(list));
		loader.onScroll(list, 0, list.getCount(), list.getCount());
		assertTrue(AppHost.waitFor(() -> loader.getCount() == 21));
		assertFalse(more(list));
		search("nobody_uf");
		assertTrue(AppHost.waitFor(() -> blank(list).equals("Nothing found\n")));
		search(" ");
		assertEquals("Please enter a keyword", ShadowToast.getTextOfLatestToast());
		MessageCenter.goBack(null);

		addFriend(3);
		assertEquals(3002, id());
		ListView players = AppHost.list(AppHost.front());
		PagedListAdapter all = ((StrangerList) AppHost.front()).loader;
		assertTrue(AppHost.waitFor(() -> all.getCount() > 0));
		while (more(players)) {
			int n = all.getCount();
			all.onScroll(players, 0, players.getCount(), players.getCount());
			assertTrue(AppHost.waitFor(() -> all.getCount() > n));
		}
		String shown = rows(players);
		assertTrue(shown.contains("pg_uf20\n"));
		assertFalse(shown.contains("ava_uf\n"));
		MessageCenter.close();
	}

	/**
	 * 4.18: advanced search by sex, age range and area finds the matching player (opening her profile); the rule
	 * "any" (null) is dropped from the conditions; a condition nobody meets shows the blank view.
	 */
	@Test
	public void advancedSearchBySexAgeAndArea() {
		Activity panel = panel();
		friendsTab(panel);
		addFriend(2);
		assertEquals(3005, id());
		AdvanceSearchContent form = (AdvanceSearchContent) AppHost.front();
		form.sexView.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		form.ageView.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(28 - 12);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(32 - 28);
		form.areaView.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals("Female 28-32 ZhejiangNingbo", form.sexView.getText() + " " + form.ageView.getText() + " "
				+ form.areaView.getText());
		form.getRightButton().performClick();
		assertEquals(3006, id());
		ListView list = AppHost.list(AppHost.front());
		waitRows(list, "Bob_uf");
		assertFalse(rows(list).contains("Zoe_uf"));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(3009, id());
		MessageCenter.goBack(null);
		MessageCenter.goBack(null);

		// a district (Hangzhou), then the province again with none: the search is for all of Zhejiang, Bob included
		form.areaView.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		form.areaView.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		form.getRightButton().performClick();
		waitRows(AppHost.list(AppHost.front()), "Bob_uf");
		MessageCenter.goBack(null);

		form.sexView.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		form.getRightButton().performClick();
		ListView none = AppHost.list(AppHost.front());
		assertTrue(AppHost.waitFor(() -> blank(none).equals("No users found\n")));
		MessageCenter.close();
	}

	/**
	 * 4.3, 4.4, 4.11, 4.12: a found player's page (3009) shows her (no news button), her achievements (not shareable by another user),
	 * her games (a game opens its page); its Profile button opens the other profile (202): her friends, her games and
	 * Remove friend.
	 */
	@Test
	public void otherUsersProfilesFriendsAndGames() {
		Activity panel = panel();
		befriend(kim);
		friendsTab(panel);
		addFriend(1);
		search("Kim_uf");
		ListView found = AppHost.list(AppHost.front());
		waitRows(found, "Kim_uf");
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		assertEquals(3009, id());
		UserInfoPage info = (UserInfoPage) AppHost.front();
		assertTrue(AppHost.waitFor(() -> "Kim_uf".contentEquals(info.nameView.getText())));
		assertEquals(View.GONE, info.inviteButton.getVisibility()); // no "News" of the viewer's own friends

		info.findViewById(IdRes.achievementItem).performClick();
		assertEquals(106, id());
		ListView achievements = AppHost.list(AppHost.front());
		waitRows(achievements, "First catch");
		achievements.performItemClick(achievements.getAdapter().getView(0, null, achievements), 0, 0);
		assertEquals(107, id());
		assertEquals(View.GONE, AppHost.front().findViewById(IdRes.achievementAction).getVisibility());
		MessageCenter.backTo(106);

		info.addFriendButton.performClick();
		assertEquals(111, id());
		ListView games = AppHost.list(AppHost.front());
		waitRows(games, "App " + SessionManager.getInstance().getAppId());
		games.performItemClick(games.getAdapter().getView(0, null, games), 0, 0);
		assertEquals(601, id());
		MessageCenter.backTo(111);

		info.getRightButton().performClick();
		assertEquals(202, id());
		assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.front()).contains("Kim_uf\n")));
		AppHost.withText(AppHost.front(), "Friends").performClick();
		assertEquals(112, id());
		waitRows(AppHost.list(AppHost.front()), "uf_me");
		MessageCenter.goBack(null);
		AppHost.withText(AppHost.front(), "Games").performClick();
		assertEquals(111, id());
		MessageCenter.goBack(null);
		AppHost.withText(AppHost.front(), "Remove friend").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.waitFor(() -> id() == 3009));
		MessageCenter.close();
	}

	/**
	 * 4.26: the contact list of a news entry (page 122) drops repeated user ids and fetches the users' details 10 at a time as rows
	 * are drawn, the next batch a second later; a loaded row opens that user's page.
	 */
	@Test
	public void contactListLoadsUsersInBatchesOfTen() {
		panel();
		DynamicUserItem news = new DynamicUserItem();
		news.type = 1;
		news.title = "uf_me";
		news.content = "made friends";
		news.contacts.add(new ContactInfo(bob, null, null));
		news.contacts.add(new ContactInfo(bob, "again", null));
		for (int i = 0; i < 10; i++) {
			news.contacts.add(new ContactInfo(String.valueOf(Integer.parseInt(kim) + 1 + i), null, null));
		}
		ContactListContent.open(news);
		assertEquals(122, id());
		ListView view = AppHost.list(AppHost.front());
		UserListController contacts = ((ContactListContent) AppHost.front()).contacts;
		assertEquals(11, contacts.adapter.getCount());
		contacts.adapter.getView(0, null, view);
		assertTrue(AppHost.waitFor(() -> ((UserListEntry) contacts.entries.get(9)).state == 2));
		assertEquals(0, ((UserListEntry) contacts.entries.get(10)).state);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		assertTrue(AppHost.waitFor(() -> ((UserListEntry) contacts.entries.get(10)).state == 2));
		View row = contacts.adapter.getView(0, null, view);
		assertTrue(AppHost.texts(row).contains("Bob_uf\n"));
		row.performClick();
		assertEquals(3009, id());

		// ten users the server does not know are not asked for again: the one after them loads
		news.contacts.clear();
		for (int i = 0; i < 10; i++) {
			news.contacts.add(new ContactInfo("9" + kim + i, null, null));
		}
		news.contacts.add(new ContactInfo(bob, null, null));
		ContactListContent.open(news);
		UserListController unknown = ((ContactListContent) AppHost.front()).contacts;
		unknown.adapter.getView(0, null, AppHost.list(AppHost.front()));
		assertTrue(AppHost.waitFor(() -> ((UserListEntry) unknown.entries.get(0)).state == 3));
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		assertTrue(AppHost.waitFor(() -> ((UserListEntry) unknown.entries.get(10)).state == 2));
		MessageCenter.close();
	}
}
