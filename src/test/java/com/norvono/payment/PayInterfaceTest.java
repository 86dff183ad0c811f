/*
 * Calls PayInterface's static methods as the native game would and checks the platform pages,
 * dialogs, downloads and log lines that follow. Most tests share the game from AppHost.start();
 * the purchase test takes its own through AppHost.restart() and runs against the platform server's
 * in-memory accounts and balances. Several effects appear only after the main looper runs, so
 * checks poll through AppHost.waitFor. Outcomes reported back to the game are read as exact
 * messages under the "wangbo" log tag.
 */
package com.norvono.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.feedback.CurrencyHelper;
import com.nd.commplatform.feedback.IdRes;
import com.nd.commplatform.feedback.NoticePage;
import com.nd.commplatform.feedback.PaySuccessView;
import com.nd.commplatform.feedback.VirtualPayPanel;
import com.nd.commplatform.gc.activity.ForumActivity;
import com.norvono.AppHost;
import com.norvono.chongchong.Bugs;

/** What the native game asks of the Java side through PayInterface's static methods. */
@RunWith(RobolectricTestRunner.class)
public class PayInterfaceTest {

	@Test
	public void purchaseIsPaidOnlyWithCredit() {
		AppHost.restart(); // a game of this test's own, whose preferences keep the unpaid order
		AppHost.account("gamebuyer", "secret1");
		// A login result of 0 means the session was accepted.
		assertEquals(0, AppHost.login("gamebuyer", "secret1"));
		// no money: the platform asks for a recharge; leaving it reports the purchase unpaid
		Activity paylist = buy(1);
		assertTrue(AppHost.front() instanceof NoticePage);
		AppHost.withText(AppHost.front(), "Back to the game").performClick();
		assertTrue(AppHost.waitFor(paylist::isFinishing));
		// Product 1 costs 2 and the new account holds 0, so the order is left unpaid.
		assertEquals(0, CurrencyHelper.getInstance().getBalance().getAmount(), 0);
		// the order check: the unpaid order is told once the recharge paid it, and only once
		PayInterface.checkOrderProcess();
		assertFalse(logged("onCheckResult payId:1 count:1 result:0", 1000));
		// The credit of 5 pays the waiting order of 2 at once, leaving 3; the next check must then
		// report it paid.
		AppHost.server().credit("gamebuyer", 5);
		PayInterface.checkOrderProcess();
		assertTrue(AppHost.waitFor(() -> logged("onCheckResult payId:1 count:1 result:0")));
		// Clearing the log means the next check only passes on a line written after this point.
		ShadowLog.clear();
		PayInterface.checkOrderProcess();
		assertFalse(logged("onCheckResult payId:1 count:1 result:0", 1000));

		// The first order is now paid, so this purchase books a new one and pays 2 from the
		// remaining 3, which leaves the 1 asserted below.
		paylist = buy(1);
		assertTrue(AppHost.front() instanceof VirtualPayPanel);
		AppHost.front().findViewById(IdRes.payButton).performClick();
		answer("paypass1"); // the first payment sets the pay password
		assertTrue(AppHost.waitFor(() -> AppHost.front() instanceof PaySuccessView));
		// The paylist stays open while the success view shows and closes only once that view is
		// closed.
		assertFalse(paylist.isFinishing());
		AppHost.front().findViewById(IdRes.closeButton).performClick();
		assertTrue(AppHost.waitFor(paylist::isFinishing));
		assertEquals(1, CurrencyHelper.getInstance().getBalance().getAmount(), 0);
		assertTrue(logged("PayInterface payNotify end"));
	}

	@Test
	public void otherPayChannelsOpenNoPlatformPage() {
		AppHost.start();
		PayInterface.pay(2);
		// The type is set after pay() but before follow() brings up the paylist, which then opens
		// no platform page.
		PayInterface.gPayType = PayInterface.PAYTYPE_MM;
		Activity paylist = AppHost.follow();
		// The predicate is true at once, so this only gives queued main-looper work a turn; its
		// result is ignored.
		AppHost.waitFor(() -> true);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(paylist.isFinishing());
	}

	@Test
	public void exitRequestShowsTheExitDialogThenThePromotedApps() {
		Bugs game = AppHost.start();
		PayInterface.exitReqProcess();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView exit = dialog.findViewById(IdRes.action_button);
		assertTrue(AppHost.waitFor(() -> exit.getText().length() > 0)); // the dialog has its content
		exit.performClick();
		AppHost.waitFor(() -> !dialog.isShowing());
		assertFalse(dialog.isShowing());
		// Pressing exit alone must not report an exit; the promotion page comes first.
		assertFalse(logged("exitResult:0"));

		Activity promotion = AppHost.follow(); // the platform's other games
		ListView list = promotion.findViewById(IdRes.promotionList);
		// Position 1 holds "Game 2", id 100012 in the server's game list, which is why the
		// download below ends in app/100012.apk.
		assertTrue(AppHost.waitFor(() -> list.getCount() == 4));
		assertEquals("Game 2\nA game of the platform\n", AppHost.texts(list.getAdapter().getView(1, null, list)));
		list.performItemClick(null, 1, 1); // its package is downloaded
		DownloadManager downloads = (DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE);
		assertTrue(AppHost.waitFor(() -> shadowOf(downloads).getRequestCount() == 1));
		assertEquals(AppHost.server().getUrl() + "app/100012.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
		promotion.findViewById(IdRes.closeButton).performClick();
		// The exit is reported only once the promotion page is closed.
		assertTrue(AppHost.waitFor(() -> logged("exitResult:0")));
	}

	@Test
	public void gamePauseShowsThePauseDialog() {
		AppHost.start();
		PayInterface.pauseInternalGame();
		assertTrue(AppHost.waitFor(() -> Bugs.internalGamePaused));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		AppHost.withText(dialog.getWindow().getDecorView(), "Continue").performClick();
		AppHost.waitFor(() -> !dialog.isShowing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void gameOpensFeedbackForumAndSocialPages() {
		AppHost.start();
		AppHost.account("gamesocial", "secret1");
		assertEquals(0, AppHost.login("gamesocial", "secret1"));
		PayInterface.feedback();
		// feedback() and showSocial() open the same control-centre activity and differ only in the
		// "intent_view" page number.
		assertEquals(5004, panelPage(AppHost.nextStarted()));
		PayInterface.showBBS();
		assertEquals(ForumActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
		PayInterface.showSocial();
		assertEquals(1, panelPage(AppHost.nextStarted()));
	}

	@Test
	public void deviceFactsComeFromTheDevice() {
		AppHost.start();
		TelephonyManager tm = (TelephonyManager) Bugs.appContext.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow values are set before the getters run, so each getter must read the telephony
		// service when it is called.
		shadowOf(tm).setLine1Number("13800000000");
		shadowOf(tm).setSubscriberId("460001234567890");
		shadowOf(tm).setDeviceId("860000000000001");
		assertEquals("1.0", PayInterface.getAppVer());
		assertEquals("13800000000", PayInterface.getTelNum());
		assertEquals("460001234567890", PayInterface.getImsi());
		assertEquals("860000000000001", PayInterface.getUniqueId());
	}

	/** The native game's purchase up to the platform page it opens; returns the paylist activity. */
	private static Activity buy(int payId) {
		PayInterface.pay(payId);
		Activity paylist = AppHost.follow();
		// The second follow is the platform page the paylist starts; AppHost.front() reaches it,
		// so it is not kept here.
		AppHost.follow();
		assertTrue(AppHost.waitFor(() -> AppHost.front() != null));
		return paylist;
	}

	private static int panelPage(Intent intent) {
		assertEquals(SNSControlCenterActivity.class.getName(), intent.getComponent().getClassName());
		// -1 stands for an intent that carries no page number.
		return intent.getIntExtra("intent_view", -1);
	}

	private static void answer(String text) {
		// The cast assumes the newest dialog is an AlertDialog with an input field, such as the
		// pay-password prompt.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(IdRes.dialog_input)).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Whether line is logged within ms milliseconds of the main looper running. */
	private static boolean logged(String line, long ms) {
		// The deadline lets the wait end even when the line never appears; the final check then
		// gives the answer, so false means not logged within ms.
		long end = System.currentTimeMillis() + ms;
		AppHost.waitFor(() -> logged(line) || System.currentTimeMillis() > end);
		return logged(line);
	}

	private static boolean logged(String line) {
		// Only the "wangbo" tag is searched, and a line counts only when it equals a whole
		// message.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wangbo")) {
			if (line.equals(item.msg)) {
				return true;
			}
		}
		return false;
	}
}
