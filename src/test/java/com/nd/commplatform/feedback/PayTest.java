/*
 * Drives the virtual-currency pay flows end to end under Robolectric. Each test creates and logs
 * in an account, credits it through AppHost's server when money is needed, and starts a purchase
 * from the game side, either with PayInterface.pay or with the platform and ServiceManager calls.
 * It then walks the platform panel by page id, clicking views, filling the password dialog and
 * pressing back. Along the way it checks page ids, toasts, balances, list rows and callback codes.
 * The shared listener writes every callback into the code and value arrays, so a test resets them
 * before a wait that must see a new answer.
 */
package com.nd.commplatform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.entry.NdBaseProductInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdSysMsgInfo;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.norvono.AppHost;
import com.norvono.payment.PayInterface;

/** Issue 10: buying with virtual currency, the pay pages, the shop, recharge records, paying for another. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * Activity returned by the first follow in buy; tests wait for it to be finishing to confirm
	 * that closing or backing out of the panel ended the whole pay flow.
	 */
	private Activity paylist;
	/**
	 * Integer.MIN_VALUE means no callback yet; rechargeRecordsByMonth relies on it staying there
	 * to show that the out-of-range month requests were never answered.
	 */
	private final int[] code = { Integer.MIN_VALUE };
	private final Object[] value = new Object[1];
	/**
	 * Shared by many calls: each callback overwrites code and value, so the latest answer replaces
	 * any earlier one.
	 */
	private final NdCallbackListener listener = new NdCallbackListener() {
		@Override
		public void callback(int c, Object v) {
			code[0] = c;
			value[0] = v;
		}
	};

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** A new account, logged in, with credit on the server (the only way money gets in). */
	private static void login(String name, double credit) {
		AppHost.start();
		AppHost.account(name, "secret1");
		assertEquals(0, AppHost.login(name, "secret1"));
		// No credit leaves the balance at zero, which is what sends a purchase to the
		// short-of-money notice page.
		if (credit > 0) {
			AppHost.server().credit(name, credit);
		}
	}

	/** The native game buys payId; the platform panel opens on page id. */
	private NdFrameInnerContent buy(int payId, int id) {
		PayInterface.pay(payId);
		// The first follow yields the activity kept in paylist; the second moves on into the
		// panel, whose page id is then awaited.
		paylist = AppHost.follow();
		AppHost.follow();
		return page(id);
	}

	private static NdFrameInnerContent page(int id) {
		// Polls the content manager until its current id matches and fails naming the id
		// otherwise, so an asynchronous page change is not misread.
		assertTrue("page " + id + " not shown", AppHost.waitFor(() -> MessageCenter.getContentManager().getCurrentId() == id));
		return AppHost.front();
	}

	private static void click(int id) {
		AppHost.front().findViewById(id).performClick();
	}

	private static void back() {
		// Sends a real BACK key-down to the message centre activity so each page's own back
		// handling runs, e.g. 5001 back to 1114, then 1114 back out of the flow.
		MessageCenter.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Types text into the password dialog shown last and presses OK. */
	private static void enter(String text) {
		// Takes the most recent alert dialog, so it must be called right after the click that
		// opened the password dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(IdRes.dialog_input)).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static boolean toast(String text) {
		// Waits rather than reading once, because the toast may appear only after an asynchronous
		// server reply.
		return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static boolean toast(int res) {
		return toast(context().getString(res));
	}

	private static double balance() {
		// Null until answered, so the wait can tell a missing reply from a real balance of 0.0.
		final Double[] amount = { null };
		SessionManager.getInstance().queryBalance(context(), new NdCallbackListener() {
			@Override
			public void callback(int c, Object v) {
				amount[0] = ((NdVirtualCurrencyBalance) v).getAmount();
			}
		});
		assertTrue(AppHost.waitFor(() -> amount[0] != null));
		return amount[0];
	}

	/** Waits for n rows of the front page's list. */
	private static ListView rows(int n) {
		ListView list = AppHost.list(AppHost.front());
		// Counts data rows only: a list with getCount 7, one header and one footer holds 5.
		assertTrue("rows: " + n, AppHost.waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n));
		return list;
	}

	private static String row(ListView list, int i) {
		// i is a data-row index; adding the header count lets i = -1 reach the last header row,
		// where the shop shows the balance.
		return AppHost.texts(list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list));
	}

	private static void tap(ListView list, int i) {
		int p = i + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
	}

	/** The game's purchase short of money: notice, then the shop it offers, listing the server's goods. */
	private ListView shop(int payId) {
		// Per the shop helper's notice-then-shop path: the notice page offers the action button,
		// which opens the shop whose list must reach five goods.
		buy(payId, 1114);
		click(IdRes.action_button);
		page(1121);
		return rows(5);
	}

	@Test
	public void gamePurchaseWithoutBalanceIsDeclined() {
		login("tpay1", 0);
		NdFrameInnerContent notice = buy(1, 1114);
		assertTrue(AppHost.texts(notice).contains(context().getString(StringRes.noticeMessage)));
		// The decline code is already stored under key 2 while the notice is still shown; backing
		// out of the notice and the pay list must remove it.
		assertEquals(-18004, PendingCallbackStore.get(2));
		click(IdRes.linkText);
		page(5001);
		back();
		page(1114);
		back();
		assertTrue(AppHost.waitFor(() -> paylist.isFinishing()));
		assertFalse(PendingCallbackStore.contains(2));
	}

	@Test
	public void creditedPurchaseSetsPayPasswordPaysAndAsksItNextTime() {
		login("tpay2", 10);
		String shown = AppHost.texts(buy(3, 1302));
		// Product 3 costs 6.00 against the 10.00 credited, so a successful pay leaves 4.
		assertTrue(shown, shown.contains("70 marrows") && shown.contains("6.00") && shown.contains("10.00 available"));
		click(IdRes.payButton);
		// An empty entry and the three-character "ab1" each get their own toast and no page
		// change; only "pay123" reaches the result page.
		enter("");
		assertTrue(toast(StringRes.inputEmpty));
		click(IdRes.payButton);
		enter("ab1");
		assertTrue(toast(StringRes.input_invalid));
		click(IdRes.payButton);
		enter("pay123");
		page(1303);
		assertEquals(0, PendingCallbackStore.get(2));
		assertEquals(4, balance(), 0.001);
		click(IdRes.closeButton);
		assertTrue(AppHost.waitFor(() -> paylist.isFinishing()));

		// The second purchase asks the password set above: a wrong one keeps page 1302 and the
		// balance at 4, the right one pays 2 and leaves 2.
		buy(1, 1302);
		click(IdRes.payButton);
		enter("wrong1");
		assertTrue(toast("wrong pay password"));
		assertEquals(1302, MessageCenter.getContentManager().getCurrentId());
		assertEquals(4, balance(), 0.001);
		click(IdRes.payButton);
		enter("pay123");
		page(1303);
		assertEquals(2, balance(), 0.001);
		back();
		assertTrue(AppHost.waitFor(() -> paylist.isFinishing()));
	}

	@Test
	public void shopListsServerGoodsAndPayPageTakesTheAccountPassword() {
		login("tpay3", 5);
		ListView goods = shop(5);
		// Row -1 is the header line that carries the balance.
		assertTrue(row(goods, -1), row(goods, -1).contains("Balance: 5.00"));
		assertTrue(row(goods, 0), row(goods, 0).contains("20 marrows") && row(goods, 0).contains("2.00"));
		tap(goods, 0);
		page(1202);
		back();
		page(1121);
		tap(goods, 1);
		String shown = AppHost.texts(page(1202));
		// The second good costs 4.00, so with 5.00 credited the account password ("secret1") pays
		// and leaves 1; a wrong password changes nothing.
		assertTrue(shown, shown.contains("45 marrows") && shown.contains("4.00 to pay"));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.front()).contains("5.00 available")));
		click(IdRes.payButton);
		enter("wrong12");
		assertTrue(toast("wrong password"));
		assertEquals(1202, MessageCenter.getContentManager().getCurrentId());
		assertEquals(5, balance(), 0.001);
		click(IdRes.payButton);
		enter("secret1");
		page(1203);
		assertEquals(1, balance(), 0.001);
		click(IdRes.closeButton);
		assertTrue(AppHost.waitFor(() -> paylist.isFinishing()));
	}

	@Test
	public void rechargeRecordsByMonth() {
		login("tpay4", 3);
		// Two credits, 3 then 4, give two recharge records this month, newest first, so row 0
		// shows 4.00.
		AppHost.server().credit("tpay4", 4);
		shop(5);
		AppHost.front().getRightButton().performClick();
		RechargeRecordContent records = (RechargeRecordContent) page(1110);
		ListView list = rows(2);
		assertTrue(row(list, 0), row(list, 0).contains("4.00"));

		records.getRightButton().performClick();
		// Picking dialog item 2 switches to another month that has no records, shown as the
		// empty-text row; item 1 returns to this month, where row 1 is the 3.00 recharge.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		View blank = list.getAdapter().getView(list.getCount() - 2, null, list);
		String empty = context().getString(StringRes.recharge_record_empty);
		assertTrue("last month", AppHost.waitFor(() -> AppHost.texts(blank).contains(empty)));
		records.getRightButton().performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		rows(2);
		tap(list, 1);
		assertTrue(AppHost.texts(page(1111)).contains("Amount: 3.00"));
		MessageCenter.close();

		// a month outside 1..12 is not asked for
		NdPagination first = new NdPagination();
		first.setPageIndex(1);
		first.setPageSize(10);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Months 13 and 0 go through the shared listener; code still holding Integer.MIN_VALUE at
		// the end shows neither got a callback.
		SessionManager.getInstance().requestMonth(first, year, 13, context(), listener);
		SessionManager.getInstance().requestMonth(first, year, 0, context(), listener);
		final NdPageList[] thisMonth = new NdPageList[1];
		// Calendar months start at 0, hence the +1 to ask for the current month.
		SessionManager.getInstance().requestMonth(first, year, Calendar.getInstance().get(Calendar.MONTH) + 1, context(),
				new NdCallbackListener() {
					@Override
					public void callback(int c, Object v) {
						thisMonth[0] = (NdPageList) v;
					}
				});
		assertTrue(AppHost.waitFor(() -> thisMonth[0] != null));
		assertEquals(2, thisMonth[0].getTotalCount());
		assertEquals(Integer.MIN_VALUE, code[0]);
	}

	@Test
	public void payForAFriendSendsTheFriendARequest() {
		AppHost.start();
		AppHost.account("tpay5f", "secret1");
		assertEquals(0, AppHost.login("tpay5f", "secret1"));
		String friend = SessionManager.getInstance().getUserId();
		login("tpay5", 0);
		SessionManager.getInstance().requestPermission(1, friend, null, false, context(), listener);
		// Code 0 means the friend request succeeded, making tpay5f a friend of tpay5.
		assertTrue(AppHost.waitFor(() -> code[0] == 0));
		// the friends panel loads the friends
		PayInterface.showSocial();
		AppHost.follow();
		// Opening the social panel loads the friend list that the pay-for-another page later
		// lists; the wait checks it holds exactly the one friend.
		MessageCenter.showView(1, -1, null);
		assertTrue(AppHost.waitFor(() -> SessionManager.getInstance().getFriendList().size() == 1));
		MessageCenter.close();

		// The fifth good is the one whose request text the friend receives, ending "250 marrows:
		// please".
		tap(shop(5), 4);
		page(1202).getRightButton().performClick();
		page(1206);
		ListView friends = rows(1);
		assertTrue(row(friends, 0), row(friends, 0).contains("tpay5f"));
		tap(friends, 0);
		((EditText) page(1207).findViewById(IdRes.messageInput)).setText("please");
		AppHost.front().getRightButton().performClick();
		assertTrue(toast(StringRes.payForAnotherSent));
		page(1202);
		MessageCenter.close();

		assertEquals(0, AppHost.login("tpay5f", "secret1"));
		NdPagination first = new NdPagination();
		first.setPageIndex(1);
		first.setPageSize(10);
		// Reset so the wait sees the mail reply, not the permission reply still held in value.
		value[0] = null;
		SessionManager.getInstance().requestMail(first, 1, context(), listener);
		assertTrue(AppHost.waitFor(() -> value[0] != null));
		NdSysMsgInfo message = (NdSysMsgInfo) ((NdPageList) value[0]).getList().get(0);
		assertTrue(message.getContent(), message.getContent().endsWith("250 marrows: please"));
	}

	@Test
	public void priceBoundsAndAFailedBalanceQuery() {
		Activity game = AppHost.start();
		ServiceManager.getInstance().logout();
		NdCommplatform platform = NdCommplatform.getInstance();
		// After logout, totals of 0 and 10001 are refused at once with -5, while 10000 is accepted
		// and then fails in the balance query with -24001 and a toast.
		assertEquals(-5, platform.payProduct("1", "1", 0, game, listener));
		assertEquals(-5, platform.payProduct("1", "1", 10001, game, listener));
		assertEquals(0, platform.payProduct("1", "1", 10000, game, listener));
		assertTrue(AppHost.waitFor(() -> code[0] == -24001));
		assertTrue(toast(StringRes.balanceQueryFailToast));
		// Cleared so the next wait can only pass on a fresh -24001 from the 1-unit purchase.
		code[0] = 0;
		assertEquals(0, platform.payProduct("1", "1", 1, game, listener));
		assertTrue(AppHost.waitFor(() -> code[0] == -24001));
	}

	/** Price times count against the balance (equal is enough), the count the server takes, an unknown product. */
	@Test
	public void totalAgainstBalanceAndCount() {
		login("tpay7", 6);
		Activity game = AppHost.start();
		NdBaseProductInfo one = new NdBaseProductInfo();
		one.setProductId("1");
		// Product 1 costs 2, so a count of 3 totals 6, exactly the 6 credited; equal is enough,
		// and paying leaves 0.
		ServiceManager.getInstance().queryBalanceAndBuy(-1, one, 3, game, listener);
		AppHost.follow();
		assertTrue(AppHost.texts(page(1302)).contains("6.00"));
		click(IdRes.payButton);
		enter("pay123");
		page(1303);
		assertEquals(0, balance(), 0.001);
		click(IdRes.closeButton);
		assertTrue(AppHost.waitFor(() -> code[0] == 0));
		assertTrue(((NdVirtualPayResult) value[0]).isSuccess());

		// 5 is now below the total of 6, so the notice page shows and backing out reports -18004.
		AppHost.server().credit("tpay7", 5);
		ServiceManager.getInstance().queryBalanceAndBuy(-1, one, 3, game, listener);
		AppHost.follow();
		page(1114);
		back();
		assertTrue(AppHost.waitFor(() -> code[0] == -18004));

		// A zero count and the unknown product "99" both fail with -24002; the last checks that no
		// activity was started for them.
		ServiceManager.getInstance().queryBalanceAndBuy(-1, one, 0, game, listener);
		assertTrue(AppHost.waitFor(() -> code[0] == -24002));
		code[0] = 0;
		one.setProductId("99");
		ServiceManager.getInstance().queryBalanceAndBuy(-1, one, 1, game, listener);
		assertTrue(AppHost.waitFor(() -> code[0] == -24002));
		assertTrue(toast(StringRes.purchaseRequestFailToast));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
