package com.nd.commplatform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener$OnLoginProcessListener;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.activity.SNSLoginActivity;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.norvono.AppHost;
import com.norvono.chongchong.Bugs;
import com.norvono.payment.PayInterface;

/** Issue 6: the two platform activities (jobs 2.7, 3.2) and the page frame's rules. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {
	private static boolean made;
	private NdLoginStatus status;

	/** The game's own way into the platform (PayInterface.showSocial, as the native game calls it), logged in. */
	private static Activity panel() {
		AppHost.start();
		if (!made) {
			AppHost.account("frame_me", "frame1");
			for (int i = 0; i < 21; i++) {
				AppHost.account("frame_p" + i, "frame1");
			}
			made = true;
		}
		assertEquals(0, AppHost.login("frame_me", "frame1"));
		PayInterface.showSocial();
		return AppHost.follow();
	}

	private static int id() {
		return MessageCenter.getContentManager().getCurrentId();
	}

	private static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static void logout(Bugs game) {
		ServiceManager.getInstance().logout();
		SessionManager.getInstance().clearAccount(game, true);
	}

	/** Friends tab of the category bar, "New friends", then the player list (3002) of the dialog. */
	private static ListView players(Activity panel) {
		ViewGroup panelView = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
		AppHost.withText(panelView.getChildAt(1), "Friends").performClick();
		assertEquals(2, id());
		AppHost.withText(AppHost.front(), "New friends").performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
		assertEquals(3002, id());
		ListView list = find(AppHost.front());
		assertTrue("players not loaded", AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2));
		return list;
	}

	private static ListView find(View root) {
		if (root instanceof ListView) {
			return (ListView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			ListView found = find(((ViewGroup) root).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** 2.7: the panel activity opens the user center (category 0, page 1) with its title bar and category bar. */
	@Test
	public void enterPlatformOpensThePanelOnItsFirstPage() {
		Activity panel = panel();
		assertTrue(panel instanceof SNSControlCenterActivity);
		assertEquals(1, id());
		assertTrue(AppHost.front() instanceof UserCenterPage);
		String shown = AppHost.texts(panel.getWindow().getDecorView());
		assertTrue(shown, shown.contains("User center\n"));
		assertTrue(shown, shown.contains("Home\nFriends\nMessages\nGames\n"));
		assertNull(AppHost.withText(AppHost.front(), "Back"));
		MessageCenter.close();
		assertTrue(panel.isFinishing());
	}

	/**
	 * 2.7: a page call while the panel is in front (the game's feedback call) goes to that panel: it is singleTop, so
	 * Android hands the intent to its onNewIntent, which shows the page called in it.
	 */
	@Test
	public void pageCallWhileThePanelIsInFrontReachesIt() throws Exception {
		Activity panel = panel();
		PayInterface.feedback();
		Intent call = AppHost.nextStarted();
		assertEquals(panel.getComponentName(), call.getComponent());
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, panel.getPackageManager().getActivityInfo(call.getComponent(), 0).launchMode);
		ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(panel, call);
		assertSame(call, panel.getIntent());
		assertEquals(5004, id());
		MessageCenter.close();
	}

	/** 3.2: the game's login opens the login activity on page 1004; back closes it and the game hears NotLogin. */
	@Test
	public void gameLoginOpensTheLoginActivityOnTheLoginPage() {
		Bugs game = AppHost.start();
		logout(game);
		NdCommplatform.getInstance().login(game, new NdMiscCallbackListener$OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(NdLoginStatus s) {
				status = s;
			}
		});
		Activity login = AppHost.follow();
		assertTrue(login instanceof SNSLoginActivity);
		assertEquals(1004, id());
		assertTrue(AppHost.front() instanceof AccountLoginView);
		back(login);
		assertTrue(login.isFinishing());
		assertEquals(NdLoginStatus.NotLogin, status);
	}

	/**
	 * Navigation by id, the title bar and back: Friends (2) -> players (3002) -> a player (3009, uin handed over
	 * in bundle 3006 and removed once read); the title bar's Back shows each page below again; back on the last
	 * page closes the panel.
	 */
	@Test
	public void pagesOpenByIdHandOverTheirBundleAndGoBack() {
		Activity panel = panel();
		ListView list = players(panel);
		NdFrameInnerContent players = AppHost.front();
		String shown = AppHost.texts(players);
		assertTrue(shown, shown.startsWith("Back\nPlayers\n"));

		NdStrangerUserInfo first = (NdStrangerUserInfo) list.getAdapter().getItem(0);
		String name = first.getUserInfo().getUserName();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(3009, id());
		assertNull(MessageCenter.getParams(3006));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.front()).contains(name + "\n")));

		AppHost.withText(AppHost.front(), "Back").performClick();
		assertEquals(3002, id());
		assertSame(players, AppHost.front());
		AppHost.withText(players, "Back").performClick();
		assertEquals(2, id());
		assertFalse(panel.isFinishing());
		back(panel);
		assertTrue(panel.isFinishing());
	}

	/** The list footer's flag means "more items wait": shown while the server holds more, gone once all are in. */
	@Test
	public void listFooterShowsWhileMoreItemsWait() {
		Activity panel = panel();
		ListView list = players(panel);
		PagedListAdapter loader = ((StrangerList) AppHost.front()).loader;
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals(20, loader.getCount());
		assertEquals("Loading...\n", AppHost.texts(footer));
		while (AppHost.texts(footer).length() > 0) {
			int n = loader.getCount();
			loader.onScroll(list, 0, list.getCount(), list.getCount());
			assertTrue(AppHost.waitFor(() -> loader.getCount() > n));
		}
		assertTrue(loader.getCount() > 20);
		MessageCenter.close();
	}

	/** The app center (page 4) opened by the game with an app key (bundle 3010); its WebView. */
	private static WebView appCenter(Bugs game, ActivityController<?>[] panel) {
		NdCommplatform.getInstance().invokeServiceWithArg(0, game, 7);
		panel[0] = Robolectric.buildActivity(SNSControlCenterActivity.class, AppHost.nextStarted()).setup();
		assertEquals(4, id());
		return (WebView) ((ViewGroup) AppHost.front().findViewById(IdRes.web_view_container)).getChildAt(0);
	}

	/**
	 * The panel's resume refreshes its page only when the login state changed since the page was shown: opened
	 * logged in, the app center keeps its first address (back=false: nothing under it); opened logged out
	 * ("Login failed"), it loads once a login came through.
	 */
	@Test
	public void resumeRefreshesThePageOnlyAfterALogin() {
		Bugs game = AppHost.start();
		String center = AppHost.server().getUrl() + "appcenter?id=7&pt=android&back=";
		ActivityController<?>[] panel = new ActivityController<?>[1];
		AppHost.account("frame_late", "frame1");
		assertEquals(0, AppHost.login("frame_late", "frame1"));
		WebView web = appCenter(game, panel);
		assertNull(MessageCenter.getParams(3010));
		panel[0].pause().resume();
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(center + "false&"));
		MessageCenter.close();

		logout(game);
		web = appCenter(game, panel);
		View error = AppHost.front().findViewById(IdRes.error_view);
		assertTrue(AppHost.waitFor(() -> error.getVisibility() == View.VISIBLE));
		assertNull(shadowOf(web).getLastLoadedUrl());
		assertEquals(0, AppHost.login("frame_late", "frame1"));
		panel[0].pause().resume();
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(center));
		MessageCenter.close();
	}

	/** Job 6.2: a page that waits shows the loading dots, which light one after another until the wait ends. */
	@Test
	public void waitingPageShowsTheLoadingDots() {
		Activity panel = panel();
		NdFrameInnerContent page = AppHost.front();
		AppHost.waitFor(() -> !page.isLoading());
		page.showLoading(true);
		ViewGroup dots = (ViewGroup) find(page, com.nd.commplatform.gamecenter.widget.LoadingBar.class);
		assertEquals(5, dots.getChildCount());
		for (int dot = 0; dot < 5; dot++) {
			View view = dots.getChildAt(dot);
			assertTrue("dot " + dot + " never lit", AppHost.waitFor(() -> shadowOf(view.getBackground()).getCreatedFromResId() == DrawableRes.dotSelected));
		}
		page.showLoading(false);
		assertFalse(page.isLoading());
		assertNull(find(page, com.nd.commplatform.gamecenter.widget.LoadingBar.class));
		panel.finish();
	}

	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
