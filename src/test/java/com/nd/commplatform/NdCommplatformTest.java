/*
 * Drives NdCommplatform through the game's own start-up under Robolectric. AppHost.start runs the
 * welcome flow that initialises the platform and returns the game activity. The tests check which
 * input is refused, which listeners hear results, what the session exposes, which pages the
 * service entries start, and how the static pause and exit dialog flags behave. Each test begins
 * with AppHost.start and sets up the login it needs.
 */
package com.nd.commplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.FeedbackMenuList;
import com.nd.commplatform.feedback.MessageCenter;
import com.nd.commplatform.feedback.IdRes;
import com.nd.commplatform.feedback.PauseDialog;
import com.nd.commplatform.feedback.ServiceManager;
import com.norvono.AppHost;
import com.norvono.chongchong.Bugs;

/** The facade as the game uses it, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class NdCommplatformTest {
	private final NdCommplatform cp = NdCommplatform.getInstance();

	/**
	 * Builds the app info handed to init; the bad-input test feeds it id 0 or a null key.
	 */
	private static NdAppInfo app(int id, String key) {
		NdAppInfo info = new NdAppInfo();
		info.appId = id;
		info.appKey = key;
		return info;
	}

	/**
	 * Records every init result, so an empty list proves no result arrived.
	 */
	private static OnInitCompleteListener initListener(final List<Integer> results) {
		return new OnInitCompleteListener() {
			@Override
			protected void onComplete(int result) {
				results.add(result);
			}
		};
	}

	/**
	 * Stores the code, then the value, so each callback adds two entries; a size of 2 means
	 * exactly one call so far.
	 */
	private static <T> NdCallbackListener<T> keep(final List<Object> out) {
		return new NdCallbackListener<T>() {
			@Override
			public void callback(int code, T value) {
				out.add(code);
				out.add(value);
			}
		};
	}

	/**
	 * Creates the account first, so the login has a user to find.
	 */
	private static void logIn(String name) {
		AppHost.account(name, "pass1234");
		assertEquals(0, AppHost.login(name, "pass1234"));
	}

	/**
	 * Reads which page the started intent asks for; -9 appears when the intent carries no such
	 * extra.
	 */
	private static int view(Intent started) {
		return started.getIntExtra("intent_view", -9);
	}

	@Test
	public void initFromTheStartAndItsBadInput() {
		Bugs game = AppHost.start(); // WelcomeActivity -> Pay91.InitSDK -> init -> onComplete -> Bugs
		assertTrue(cp.isInitialized());
		// The app state stays 100010, the id Pay91 registers, and the refused calls below must
		// leave it unchanged.
		assertEquals(100010, cp.getAppState());
		List<Integer> results = new ArrayList<Integer>();
		// Each of these inputs returns -5, and none of them reaches its listener, which the empty
		// results list confirms.
		assertEquals(-5, cp.init(game, null, initListener(results)));
		assertEquals(-5, cp.init(game, app(0, "k"), initListener(results)));
		assertEquals(-5, cp.init(game, app(7, null), initListener(results)));
		assertEquals(-5, cp.init(null, app(7, "k"), initListener(results)));
		assertEquals(-5, cp.invokeWithAppInfo(0, app(7, "k"))); // no context
		assertEquals(100010, cp.getAppState());
		assertTrue(results.isEmpty());
		cp.setLogLevel(1);
		assertTrue(ServiceManager.getInstance().isDebugMode());
		cp.setLogLevel(0);
		assertFalse(ServiceManager.getInstance().isDebugMode());
	}

	@Test
	public void initListenerDestroyedBeforeTheResultHearsNothing() throws Exception {
		Bugs game = AppHost.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the update check asks the server
		List<Integer> dropped = new ArrayList<Integer>();
		final List<Integer> kept = new ArrayList<Integer>();
		OnInitCompleteListener gone = initListener(dropped);
		assertEquals(0, cp.init(game, app(100010, "YOUR_APP_KEY"), gone));
		// The first listener is destroyed before its result comes, so only the second listener may
		// hear one.
		gone.destroy();
		assertEquals(0, cp.init(game, app(100010, "YOUR_APP_KEY"), initListener(kept)));
		assertTrue(AppHost.waitFor(() -> kept.size() == 1));
		assertEquals(OnInitCompleteListener.FLAG_NORMAL, (int) kept.get(0));
		// The pause gives a late result for the destroyed listener time to arrive before the
		// check.
		Thread.sleep(300);
		AppHost.waitFor(() -> true);
		assertTrue(dropped.isEmpty());
	}

	@Test
	public void sessionGettersAndTokenCheck() throws Exception {
		Bugs game = AppHost.start();
		logIn("coresess");
		assertTrue(cp.isLoggedIn());
		assertEquals(NdLoginStatus.AccountLogin, cp.getLoginStatus());
		String uid = cp.getUid();
		assertNotNull(uid);
		// Here the token getter returns the uid itself.
		assertEquals(uid, cp.getToken());
		// The session data is an int followed by two UTF strings: app id, app key and session
		// token, read back in that order.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(cp.getSessionData()));
		assertEquals(100010, in.readInt());
		assertEquals("YOUR_APP_KEY", in.readUTF());
		assertEquals(cp.getSessionToken(), in.readUTF());
		// the all-f token answers at once with the bundled default icon
		List<Object> got = new ArrayList<Object>();
		assertTrue(cp.verifyAndStart(uid, "ffffffffffffffffffffffffffffffff", game, keep(got)));
		assertEquals(0, got.get(0));
		assertNotNull(((NdIcon) got.get(1)).getBitmap());
		// After logout every session getter is empty again: not logged in, null uid and null
		// session token.
		ServiceManager.getInstance().logout();
		assertFalse(cp.isLoggedIn());
		assertEquals(NdLoginStatus.NotLogin, cp.getLoginStatus());
		assertNull(cp.getUid());
		assertNull(cp.getSessionToken());
	}

	@Test
	public void enterPlatformAndServices() {
		Bugs game = AppHost.start();
		ServiceManager.getInstance().logout();
		// While logged out, each entry returns -11 and no activity starts.
		assertEquals(-11, cp.enterPlatform(game));
		assertEquals(-11, cp.getCount(game));
		assertEquals(-11, cp.checkStatus(0, game));
		assertEquals(-11, ServiceManager.getInstance().openFeedbackMenu(game));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		logIn("coreenter");
		// Each entry returns 0 and starts one activity whose intent_view extra names the page.
		// nextStarted takes them in order, so each check must follow its own call.
		assertEquals(0, cp.invokeService(0, game));
		assertEquals(1, view(AppHost.nextStarted()));
		assertEquals(0, cp.getCount(game));
		assertEquals(3, view(AppHost.nextStarted()));
		assertEquals(0, cp.checkStatus(0, game));
		assertEquals(2, view(AppHost.nextStarted()));
		assertEquals(0, cp.invokeServiceWithArg(0, game, 5));
		assertEquals(4, view(AppHost.nextStarted()));
		// The argument given to invokeServiceWithArg ends up in MessageCenter's params under
		// APP_KEY.
		assertEquals(5, MessageCenter.getParams(3010).get("APP_KEY"));
		// A blank tag is refused with -5, while a URL tag opens page 5001.
		assertEquals(-5, cp.enterPlatformWithTag(game, " "));
		assertEquals(0, cp.enterPlatformWithTag(game, "http://127.0.0.1/x"));
		assertEquals(5001, view(AppHost.nextStarted()));
		assertEquals(0, cp.enterPlatformWithCode(game, 9)); // the page of the app the code names
		assertEquals(601, view(AppHost.nextStarted()));
		assertEquals("9", MessageCenter.getParams(119).get("appId"));
	}

	@Test
	public void dataQueriesReachTheServer() throws Exception {
		Bugs game = AppHost.start();
		logIn("corequery");
		final List<Object> paged = new ArrayList<Object>();
		final List<Object> single = new ArrayList<Object>();
		cp.queryPagedData(new NdPagination(), game, keep(paged));
		// Both requests go out before the wait, so they run together; each list fills with a code
		// and a JSON answer.
		cp.queryData(cp.getUid(), 1, "1", game, keep(single));
		assertTrue(AppHost.waitFor(() -> paged.size() == 2 && single.size() == 2));
		// the app's players, the newest (this one) first; one player of the app by id
		assertEquals(0, paged.get(0));
		assertEquals(cp.getUid(), ((JSONObject) paged.get(1)).getJSONArray("List").getJSONObject(0).getString("Uin"));
		assertEquals(0, single.get(0));
		assertEquals("corequery", ((JSONObject) single.get(1)).getString("Nickname"));
	}

	@Test
	public void exitWithCallbackFetchesTheFeedbackMenu() {
		Bugs game = AppHost.start();
		logIn("corehooks");
		final List<Object> menu = new ArrayList<Object>();
		// exitWithCallback delivers the feedback menu through the callback, with code 0 and a
		// non-empty item list.
		cp.exitWithCallback(game, keep(menu));
		assertTrue(AppHost.waitFor(() -> menu.size() == 2));
		assertEquals(0, menu.get(0));
		assertFalse(((FeedbackMenuList) menu.get(1)).getMenuItems().isEmpty());
	}

	@Test
	public void pauseAndExitFlags() {
		Bugs game = AppHost.start();
		// The showing flags are static, so they are reset first; otherwise a dialog left by an
		// earlier test would change what gets built.
		NdPageCallbackListener.isPauseShowing = NdPageCallbackListener.isExitShowing = false;
		final int[] done = new int[1];
		NdPageCallbackListener$OnPauseCompleteListener pause = new NdPageCallbackListener$OnPauseCompleteListener(game) {
			@Override
			public void onComplete() {
				done[0]++;
			}
		};
		// After this call the static pauseDialog holds the pause dialog, which is read below.
		cp.setPauseListener(pause);
		// while the pause dialog is up no exit dialog is built
		NdPageCallbackListener$OnExitCompleteListener exit = new NdPageCallbackListener$OnExitCompleteListener(game) {
			@Override
			public void onComplete() {
				done[0] += 10;
			}
		};
		assertNull(exit.dialogView);
		cp.setExitListener(exit);
		assertFalse(NdPageCallbackListener.isExitShowing);
		// finishing with (exit, long content) keeps the pause flag: the next listener only clears it
		((PauseDialog) NdPageCallbackListener.pauseDialog.getContentView()).finishPause(true, true);
		assertTrue(NdPageCallbackListener.isPauseShowing);
		new NdPageCallbackListener$OnPauseCompleteListener(game) {
			@Override
			public void onComplete() {
			}
		};
		assertFalse(NdPageCallbackListener.isPauseShowing);
		assertNull(NdPageCallbackListener.pauseDialog);
		// done[0] is 1: the first pause listener's onComplete ran once, and neither the exit
		// listener nor the later pause listener added to it.
		assertEquals(1, done[0]);

		// exit: back closes without onComplete; a listener built while the flag is set only clears it
		cp.setExitListener(new NdPageCallbackListener$OnExitCompleteListener(game) {
			@Override
			public void onComplete() {
				done[0] += 100;
			}
		});
		// Read right after setExitListener, so this is the exit dialog and not the pause one.
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(NdPageCallbackListener.isExitShowing);
		NdPageCallbackListener$OnExitCompleteListener second = new NdPageCallbackListener$OnExitCompleteListener(game) {
			@Override
			public void onComplete() {
			}
		};
		assertNull(second.dialogView);
		assertFalse(NdPageCallbackListener.isExitShowing);
		shown.findViewById(IdRes.backButton).performClick();
		assertFalse(shown.isShowing());
		assertEquals(1, done[0]);
	}

	@Test
	public void callbackHubPayResultOnce() throws Exception {
		Bugs game = AppHost.start();
		logIn("corehub");
		final List<Object> got = new ArrayList<Object>();
		// A null listener is refused with -5.
		assertEquals(-5, cp.payProduct("1", "1", 5, game, null));
		assertEquals(0, cp.payProduct("1", "1", 1, game, keep(got)));
		// follow moves to the activity the pay call started; no result arrives while that activity
		// is open.
		Activity panel = AppHost.follow(); // no balance: the notice page
		assertTrue(got.isEmpty());
		panel.finish();
		// Finishing the page delivers -18004 to the callback.
		assertEquals(-18004, got.get(0));
		NdMiscCallbackListener.notifyPayProcess(0); // the pay listener fires once
		assertEquals(2, got.size());
	}
}
