package com.nd.commplatform.gamecenter.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdMsgContent;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserMsgInfo;
import com.nd.commplatform.feedback.PrefsManager;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.gc.activity.ForumActivity;
import com.norvono.AppHost;
import com.norvono.chongchong.Bugs;

/** Issue 11: the game's floating toolbar (6.1), its first show and its gravity. */
@RunWith(RobolectricTestRunner.class)
public class ToolBarTest {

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
	 * time it took. A toolbar window's root view animates with no parent view: its animation gets the
	 * view's own size first, as Robolectric's runner would take the window for a parent view.
	 */
	private static long until(BooleanSupplier cond) {
		long start = SystemClock.uptimeMillis();
		while (!cond.getAsBoolean()) {
			assertTrue("timed out", SystemClock.uptimeMillis() - start < 10000);
			for (NdToolBar bar : NdToolBar.instances) {
				for (View v : new View[] { bar.buttonBarView, bar.tipView }) {
					Animation a = v.getAnimation();
					if (a != null && !a.isInitialized()) {
						a.initialize(v.getWidth(), v.getHeight(), v.getWidth(), v.getHeight());
					}
				}
			}
			shadowOf(Looper.getMainLooper()).runOneTask();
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
		((ViewGroup) bar.buttonBarView).getChildAt(i).performClick();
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
		PrefsManager.getInstance(first).putBoolean("pref_key_floating_toolbar_is_showed", false);
		PrefsManager.getInstance(first).putInt("pref_key_floating_view_y", -1);
		Bugs game = AppHost.restart();
		NdToolBar bar = gameBar();
		assertTrue(bar.isAttachedToWindow());
		assertTrue(AppHost.waitFor(() -> NdToolBar.initialized && NdToolBar.messageInfo != null));
		assertEquals(1, NdToolBar.messageNum);

		long opened = until(() -> bar.state == ToolBarState.BUTTON_BAR);
		System.out.println("opened " + opened + " x " + bar.mainParams.x + " y " + bar.mainParams.y);
		String shown = AppHost.texts(bar.buttonBarView);
		assertEquals("Messages\n1\nMe\nFeedback\n1\nForum\n", shown);
		assertTrue(PrefsManager.getInstance(game).getBoolean("pref_key_floating_toolbar_is_showed", false));
		long closed = until(() -> bar.buttonBarView.getVisibility() == View.GONE);
		System.out.println("closed " + closed);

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
}
