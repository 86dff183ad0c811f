package com.nd.commplatform.gamecenter.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdPageCallbackListener;
import com.nd.commplatform.entry.NdMsgContent;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserMsgInfo;
import com.nd.commplatform.feedback.DisplayUtil;
import com.nd.commplatform.feedback.GameCenterData;
import com.nd.commplatform.feedback.IdRes;
import com.nd.commplatform.feedback.MessageCenter;
import com.nd.commplatform.feedback.PrefsManager;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.gc.activity.ForumActivity;
import com.norvono.AppHost;
import com.norvono.chongchong.Bugs;
import com.norvono.payment.PayInterface;

/** Issue 11: the game's floating toolbar (6.1: its first show, gravity and tips), the exit (6.3) and pause (6.4) dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ToolBarTest {

	/** The settings a game activity started now reads (those of this test's application). */
	private static PrefsManager newStart() {
		return PrefsManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/** The game's toolbar (Bugs creates and shows it). */
	private static NdToolBar gameBar() {
		return ReflectionHelpers.getStaticField(Bugs.class, "toolBar");
	}

	private static final NdCallbackListener<Object> DONE = new NdCallbackListener<Object>() {
		@Override
		public void callback(int code, Object value) {
			done[0] = code;
		}
	};
	private static final int[] done = new int[1];

	private static void call(Runnable request) {
		done[0] = Integer.MIN_VALUE;
		request.run();
		assertTrue(AppHost.waitFor(() -> done[0] != Integer.MIN_VALUE));
		assertEquals(0, done[0]);
	}

	/**
	 * Lets the game's time pass, one queued task at a time, until cond holds (at most 10 s); returns the
	 * time it took.
	 */
	private static long until(BooleanSupplier cond) {
		long start = SystemClock.uptimeMillis();
		while (!cond.getAsBoolean()) {
			assertTrue("timed out", SystemClock.uptimeMillis() - start < 10000);
			if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) {
				SystemClock.sleep(10); // nothing queued: the clock goes on
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		return SystemClock.uptimeMillis() - start;
	}

	private static void tap(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** Taps the toolbar open, then its button i; the page it started. */
	private static Intent open(NdToolBar bar, int i) {
		until(() -> bar.state == ToolBarState.NORMAL);
		tap(bar.mainView);
		until(() -> bar.state == ToolBarState.BUTTON_BAR);
		((ViewGroup) bar.buttonBarView.getChildAt(0)).getChildAt(i).performClick();
		assertEquals(View.GONE, bar.buttonBarView.getVisibility());
		return AppHost.nextStarted();
	}

	private static List<?> mail() {
		final Object[] got = new Object[1];
		SessionManager.getInstance().requestMail(new NdPagination(), 0, RuntimeEnvironment.getApplication(),
				new NdCallbackListener<NdPageList>() {
					@Override
					public void callback(int code, NdPageList list) {
						got[0] = list.getList();
					}
				});
		assertTrue(AppHost.waitFor(() -> got[0] != null));
		return (List<?>) got[0];
	}

	/**
	 * 6.1 from a new start of the game with a player who has a message unread and a reply to a problem:
	 * first show opens the bar after 1 s for 3 s; the badges show 1 message and 1 feedback; the
	 * message tip follows and its tap marks the messages read on the server; a tap opens the bar and
	 * each button its page.
	 */
	@Test
	public void toolbarShowsTheServersCountsAndOpensItsPages() {
		Bugs first = AppHost.start();
		AppHost.account("tb_a", "secret1");
		AppHost.account("tb_b", "secret1");
		assertEquals(0, AppHost.login("tb_a", "secret1"));
		String uinA = SessionManager.getInstance().getUserId();
		call(() -> SessionManager.getInstance().submitFeedback("the toolbar hides", "", null, first, DONE));
		AppHost.server().reply("tb_a", "fixed", 2);
		assertEquals(0, AppHost.login("tb_b", "secret1"));
		NdMsgContent msg = new NdMsgContent();
		msg.setContent("hello a");
		call(() -> SessionManager.getInstance().sendMessage(uinA, msg, first, DONE));
		assertEquals(0, AppHost.login("tb_a", "secret1"));

		// the game quit (its exit resets the toolbars) and starts again, on a device that never showed it
		NdToolBar.reset();
		newStart().putBoolean("pref_key_floating_toolbar_is_showed", false);
		newStart().putInt("pref_key_floating_view_y", -1);
		Bugs game = AppHost.restart();
		NdToolBar bar = gameBar();
		assertTrue(bar.isAttachedToWindow());
		assertTrue(AppHost.waitFor(() -> NdToolBar.initialized && NdToolBar.messageInfo != null));
		assertEquals(1, NdToolBar.messageNum);

		// the first show opens the bar after 1 s (and its 200 ms animation) and closes it 3 s later
		long opened = until(() -> bar.state == ToolBarState.BUTTON_BAR);
		assertTrue("opened after " + opened, opened >= 1000 && opened < 1500);
		assertEquals("Messages\n1\nMe\nFeedback\n1\nForum\n", AppHost.texts(bar.buttonBarView));
		assertTrue(PrefsManager.getInstance(game).getBoolean("pref_key_floating_toolbar_is_showed", false));
		long closed = until(() -> bar.buttonBarView.getVisibility() == View.GONE);
		assertTrue("closed after " + closed, closed >= 2800 && closed < 3300);

		until(() -> bar.state == ToolBarState.TIP);
		assertEquals("You have 1 new messages\n", AppHost.texts(bar.tipView));
		bar.tipView.performClick();
		assertEquals(0, NdToolBar.messageNum);
		assertEquals(View.GONE, bar.tipView.getVisibility());
		assertTrue(AppHost.waitFor(() -> ((NdUserMsgInfo) mail().get(0)).isRead()));

		assertEquals(3, open(bar, 0).getIntExtra("intent_view", -1));
		assertEquals(1, open(bar, 1).getIntExtra("intent_view", -1));
		assertEquals(5004, open(bar, 2).getIntExtra("intent_view", -1));
		assertEquals(ForumActivity.class.getName(), open(bar, 3).getComponent().getClassName());
	}

	/**
	 * Rules: gravity 1-6 places the button at a corner or an edge's middle (others top left), a
	 * dragged position kept in the settings wins; a device that showed the toolbar before gets the
	 * next operation tip at a new start instead of the opened bar.
	 */
	@Test
	public void gravityPlacesTheButtonAndLaterStartsShowATip() {
		Bugs game = AppHost.start();
		PrefsManager prefs = PrefsManager.getInstance(game);
		prefs.putInt("pref_key_floating_view_y", -1);
		int w = DisplayUtil.getScreenWidth(game), h = DisplayUtil.getScreenHeight(game);
		int right = w - gameBar().mainView.getButtonWidth(), middle = (h - 48) / 2;
		int[][] places = { { 0, 0 }, { 0, 0 }, { right, 0 }, { 0, middle }, { right, middle }, { 0, h }, { right, h }, { 0, 0 } };
		for (int gravity = 0; gravity < places.length; gravity++) {
			NdToolBar bar = NdToolBar.create(game, gravity);
			assertEquals("gravity " + gravity, places[gravity][0] + "," + places[gravity][1], bar.mainParams.x + "," + bar.mainParams.y);
			bar.destroy();
		}
		prefs.putInt("pref_key_floating_view_y", 100);
		prefs.putBoolean("pref_key_floating_view_is_left", false);
		NdToolBar dragged = NdToolBar.create(game, 1);
		assertEquals(right + ",100", dragged.mainParams.x + "," + dragged.mainParams.y);
		dragged.destroy();
		prefs.putInt("pref_key_floating_view_y", -1);

		SessionManager.getInstance().logout(game, false); // no messages to announce
		NdToolBar.reset();
		prefs = newStart();
		prefs.putBoolean("pref_key_floating_toolbar_is_showed", true);
		prefs.putInt("pref_key_operation_tips_index", 1);
		AppHost.restart();
		NdToolBar bar = gameBar();
		until(() -> bar.state == ToolBarState.TIP);
		assertEquals("Tap the button to open the menu\n", AppHost.texts(bar.tipView));
		assertEquals(2, prefs.getInt("pref_key_operation_tips_index", 0));
		until(() -> bar.tipView.getVisibility() == View.GONE);
		assertEquals(View.GONE, bar.buttonBarView.getVisibility());
	}

	/**
	 * 6.3: the game's exit request shows the exit dialog with the game centre; its Back button stays in
	 * the game; once the game centre was shown the next exit shows the server's four tiles, a tile opens
	 * its game's page; the Back key leaves: the game is told and the toolbars are reset.
	 */
	@Test
	public void exitDialogShowsTheGameCentreThenItsTilesAndBackLeaves() {
		Bugs game = AppHost.start();
		PrefsManager.getInstance(game).putBoolean("pref_key_exit_gamecenter_displayed", false);
		PayInterface.exitReqProcess();
		Dialog first = ShadowDialog.getLatestDialog();
		View root = first.getWindow().getDecorView();
		assertTrue(AppHost.waitFor(() -> AppHost.texts(root).equals("Exit game\nGame Center\nExit\n")));
		assertTrue(first.isShowing() && flag("isExitShowing"));
		first.findViewById(IdRes.backButton).performClick();
		assertFalse(first.isShowing() || flag("isExitShowing"));
		assertFalse(logged("exitResult:0"));

		assertTrue(AppHost.waitFor(() -> GameCenterData.getInstance(game).getExitInfo() != null));
		PayInterface.exitReqProcess();
		Dialog tiles = ShadowDialog.getLatestDialog();
		View table = tiles.findViewById(IdRes.projectTable);
		assertTrue(AppHost.waitFor(() -> table.getVisibility() == View.VISIBLE));
		String shown = AppHost.texts(tiles.getWindow().getDecorView());
		assertTrue(shown, shown.startsWith("Recommended\nGame 1\nGame 2\n") && shown.contains("Game 4\n") && shown.endsWith("More\n"));
		tiles.findViewById(IdRes.project2).performClick();
		assertEquals(4, AppHost.nextStarted().getIntExtra("intent_view", -1));
		assertEquals(100012, MessageCenter.getParams(3010).get("APP_KEY"));

		tiles.onBackPressed();
		assertFalse(tiles.isShowing() || flag("isExitShowing"));
		AppHost.follow().finish(); // the promoted apps, left
		assertTrue(AppHost.waitFor(() -> logged("exitResult:0")));
		assertNull(NdToolBar.instances);
		tap(gameBar().mainView); // the game's toolbar, still shown, takes a tap after the reset
		AppHost.restart(); // the game has quit
	}

	/**
	 * 6.4: a few seconds after a new start (the toolbar opens and closes its bar meanwhile), the game's
	 * pause shows the pause dialog; the Back key finishes the pause and tells the game.
	 */
	@Test
	public void pauseDialogBackFinishesThePause() {
		SessionManager.getInstance().logout(AppHost.start(), false); // no messages to announce
		NdToolBar.reset();
		Bugs started = AppHost.restart();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(PrefsManager.getInstance(started).getBoolean("pref_key_floating_toolbar_is_showed", false));
		assertEquals(ToolBarState.NORMAL, gameBar().state);
		PayInterface.pauseInternalGame();
		assertTrue(AppHost.waitFor(() -> Bugs.internalGamePaused));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing() && flag("isPauseShowing"));
		assertEquals("Game paused\nContinue\n", AppHost.texts(dialog.getWindow().getDecorView()));
		Handler game = ReflectionHelpers.getStaticField(PayInterface.class, "mHandler");
		dialog.onBackPressed();
		assertFalse(dialog.isShowing() || flag("isPauseShowing"));
		assertNull(ReflectionHelpers.getStaticField(NdPageCallbackListener.class, "pauseDialog"));
		assertTrue(game.hasMessages(1)); // the native game's pause callback
	}

	private static boolean flag(String name) {
		return ReflectionHelpers.<Boolean>getStaticField(NdPageCallbackListener.class, name);
	}

	private static boolean logged(String line) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wangbo")) {
			if (line.equals(item.msg)) {
				return true;
			}
		}
		return false;
	}
}
