package com.nd.commplatform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.nd.commplatform.gc.activity.ForumActivity;
import com.norvono.AppHost;
import com.norvono.chongchong.Bugs;
import com.norvono.payment.PayInterface;

/** Issue 12: the forum activity, the web pages of the panel and the page-to-app bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
	/**
	 * Static, so the webtester account is created only while this flag is unset; later tests reuse
	 * it.
	 */
	private static boolean made;
	private Bugs game;
	private String root;
	private int appId;

	@Before
	public void setUp() {
		game = AppHost.start();
		if (!made) {
			AppHost.account("webtester", "web123");
			made = true;
		}
		// Read after start, because the server address and the app id come from the started
		// program.
		root = AppHost.server().getUrl();
		appId = SessionManager.getInstance().getAppId();
	}

	private void login() {
		assertEquals(0, AppHost.login("webtester", "web123"));
	}

	private static String url(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	/**
	 * Depth-first search that returns the first WebView under root, or null if there is none.
	 */
	private static WebView web(View root) {
		if (root instanceof WebView) {
			return (WebView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				WebView found = web(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The front page's WebView, once the page with id is in front. */
	private static WebView page(int id) {
		// Pages may open asynchronously, so the test waits for the id first. The WebView returned
		// can be null if that page has none.
		assertTrue("page " + id + " not shown", AppHost.waitFor(() -> MessageCenter.getContentManager().getCurrentId() == id));
		return web(AppHost.front());
	}

	private static WebViewClient client(WebView view) {
		return shadowOf(view).getWebViewClient();
	}

	private static ForumActivity forum() {
		ForumActivity forum = (ForumActivity) AppHost.follow();
		// The fragments are attached after the activity is created, so the test waits until both
		// can be found by tag.
		assertTrue(AppHost.waitFor(() -> forum.getSupportFragmentManager().findFragmentByTag(WebFragment.TAG) != null
				&& forum.getSupportFragmentManager().findFragmentByTag(TitleBarFragment.TAG) != null));
		return forum;
	}

	/** Icon i of the forum's title bar: 1 back, 2 refresh, 3 forward of the icon group; -1 close. */
	private static void tap(ForumActivity forum, int i) {
		// Layout assumed: the bar's first child holds the icon group at index 0 and the close
		// group at index 1. Each icon is a group whose first child takes the click, so i = -1
		// selects group 1, child 0.
		TitleBarFragment bar = (TitleBarFragment) forum.getSupportFragmentManager().findFragmentByTag(TitleBarFragment.TAG);
		ViewGroup root = (ViewGroup) ((ViewGroup) bar.getView()).getChildAt(0);
		ViewGroup group = (ViewGroup) root.getChildAt(i < 0 ? 1 : 0);
		((ViewGroup) group.getChildAt(i < 0 ? 0 : i)).getChildAt(0).performClick();
	}

	@Test
	public void gameForumCarriesSessionAndAppIdAndTitleBarDrivesIt() {
		ServiceManager.getInstance().logout();
		PayInterface.showBBS();
		ForumActivity forum = forum();
		WebView view = ((WebFragment) forum.getSupportFragmentManager().findFragmentByTag(WebFragment.TAG)).webView;
		// Logged out, the forum address carries only appID.
		assertEquals(root + "bbs?appID=" + appId, url(view));
		forum.finish();

		login();
		PayInterface.showBBS();
		forum = forum();
		view = ((WebFragment) forum.getSupportFragmentManager().findFragmentByTag(WebFragment.TAG)).webView;
		// Logged in, SessionId comes first and appID follows.
		assertEquals(root + "bbs?SessionId=" + SessionManager.getInstance().getSessionId() + "&appID=" + appId, url(view));
		// Calling the chrome client's onReceivedTitle must put the page title into the activity's
		// title bar.
		shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Board");
		assertNotNull(AppHost.withText(forum.getWindow().getDecorView(), "Board"));
		// Two history entries give back and forward somewhere to go; the checks count invocations
		// on the shadow, not pages loaded.
		shadowOf(view).pushEntryToHistory(root + "bbs/1");
		shadowOf(view).pushEntryToHistory(root + "bbs/2");
		tap(forum, 1);
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		tap(forum, 3);
		assertEquals(1, shadowOf(view).getGoForwardInvocations());
		tap(forum, 2);
		assertEquals(1, shadowOf(view).getReloadInvocations());
		tap(forum, -1);
		assertTrue(forum.isFinishing());
	}

	@Test
	public void forumPageInThePanelCarriesSessionAndAppId() {
		login();
		ServiceManager.getInstance().openWebPageByAppId(game, appId);
		Activity panel = AppHost.follow();
		String address = root + "bbs?SessionId=" + SessionManager.getInstance().getSessionId() + "&appID=" + appId;
		assertEquals(address, url(page(601)));
		// back in front after another activity: the app's forum stays
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(panel);
		assertEquals(address, url(page(601)));
		MessageCenter.close();
	}

	@Test
	public void inAppBrowserShowsTheAddressAndBackToClientLeavesIt() {
		login();
		ServiceManager.getInstance().openWebPage(game, root + "faq");
		AppHost.follow();
		WebView view = page(5001);
		assertEquals(root + "faq", url(view));
		// A second browser page is opened over the first. BackToClient leaves it, and the earlier
		// page with faq is in front again.
		WebPageView.showWebPageWithResult(game, root + "news", "News", "Done");
		view = page(5001);
		assertEquals(root + "news", url(view));
		assertNotNull(AppHost.withText(AppHost.front().getRootView(), "News"));
		assertNotNull(AppHost.withText(AppHost.front().getRootView(), "Done"));
		// true means the client took the ndclient link itself.
		assertTrue(client(view).shouldOverrideUrlLoading(view, "ndclient://BackToClient"));
		assertEquals(root + "faq", url(page(5001)));
		MessageCenter.close();
	}

	@Test
	public void gameCentreLoadsASignedAddressWhenLoggedIn() throws Exception {
		login();
		ServiceManager.getInstance().showGameMainView(0, game);
		AppHost.follow();
		String fv = DeviceInfo.getFirmwareVersion();
		String user = SessionManager.getInstance().getUserName();
		// The expected ct is the MD5 of a string joining the firmware version and the user name
		// between fixed separators. %032x pads the hex to 32 digits, because BigInteger drops
		// leading zeros.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(("@!#android@!#" + fv + "@!#" + user + "@!#EXAMPLECORP@!#").getBytes("UTF-8"));
		assertEquals(root + "appcenter?pt=android&back=false&fv=" + fv + "&uid=" + user + "&un="
				+ SessionManager.getInstance().getNickname() + "&ct=" + String.format("%032x", new BigInteger(1, md5))
				+ "&iscurrent=0&network=other&appid=" + appId, url(page(4)));
		MessageCenter.close();
	}

	@Test
	public void gameCentreShowsLoginFailedAfterTwoRetries() {
		ServiceManager.getInstance().logout();
		ServiceManager.getInstance().showGameMainView(0, game);
		AppHost.follow();
		// Logged out, the game centre shows the error view with the login_failed text instead of a
		// page.
		page(4);
		View error = AppHost.front().findViewById(IdRes.error_view);
		assertTrue(AppHost.waitFor(() -> error.getVisibility() == View.VISIBLE));
		assertEquals(RuntimeEnvironment.getApplication().getString(StringRes.login_failed), AppHost.texts(error).trim());
		MessageCenter.close();
	}

	/** Forum, home forum and game centre addresses for the other states and openers. */
	@Test
	public void addressesFollowSessionAppIdAndOpener() {
		ServiceManager.getInstance().logout();
		ServiceManager.getInstance().openWebPageByAppId(game, appId);
		AppHost.follow();
		assertEquals(root + "bbs?appID=" + appId, url(page(601)));
		MessageCenter.close();

		login();
		WebViewContent.openPage(game, null);
		AppHost.follow();
		// Opened with a null app id, the forum address carries SessionId only.
		assertEquals(root + "bbs?SessionId=" + SessionManager.getInstance().getSessionId(), url(page(601)));
		GameMainView.showMainViewByKey(appId);
		String url = url(page(4));
		// Opened by key, the address starts with id=<appId> and back=true, and marks the app as
		// current with iscurrent=1.
		assertTrue(url, url.startsWith(root + "appcenter?id=" + appId + "&pt=android&back=true&") && url.contains("&iscurrent=1&"));
		MessageCenter.close();
	}

	private static WebView gameCentre(Bugs game) {
		GameMainView.showMainViewFromSdk(game);
		AppHost.follow();
		return page(4);
	}

	@Test
	public void bridgeCommandsOpenTheirPagesAndDownloadsAskFirst() {
		login();
		WebView view = gameCentre(game);
		// a script's alert left with the back key lets the script go on
		JsResult alert = new JsResult(null);
		shadowOf(view).getWebChromeClient().onJsAlert(view, root, "hi", alert);
		// Leaving the alert with the back key must cancel the result, so the script is not left
		// waiting.
		ShadowDialog.getLatestDialog().onBackPressed();
		assertTrue(AppHost.waitFor(() -> shadowOf(alert).wasCancelled()));
		String[] commands = { "GoAchievement?x=1&appID=7", "GoLeaderBoard?x=1&appID=7", "GoWhoPlay?x=1&appID=7",
				"GoBBS?x=1&appID=7", "GoInviteFriend" };
		// Achievements 106, leaderboard and who-plays 5001, forum 601, invite 104; after each, the
		// test goes back to the game centre (4).
		int[] pages = { 106, 5001, 5001, 601, 104 };
		for (int i = 0; i < commands.length; i++) {
			assertTrue(commands[i], client(view).shouldOverrideUrlLoading(view, "ndclient://" + commands[i]));
			page(pages[i]);
			MessageCenter.goBack(null);
			page(4);
		}
		// An unknown command and an ordinary link both return false, leaving the WebView to load
		// them.
		assertFalse(client(view).shouldOverrideUrlLoading(view, "ndclient://Nothing"));
		assertFalse(client(view).shouldOverrideUrlLoading(view, root + "other"));

		// Reset so getLatestDialog can only return a dialog raised by this step.
		ShadowDialog.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// Without storage the link is still taken, but the user gets a toast instead of a
		// question.
		assertTrue(client(view).shouldOverrideUrlLoading(view, "ndclient://DownApp?x=1&name=G&url=http%3A%2F%2F127.0.0.1%2Fg.apk"));
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(game.getString(StringRes.sd_card_unavailable), ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(client(view).shouldOverrideUrlLoading(view, "ndclient://DownApp?x=1&name=G&url=http%3A%2F%2F127.0.0.1%2Fg.apk"));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue("no question", dialog != null && dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		android.app.DownloadManager downloads = (android.app.DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE);
		// Declining leaves the download manager with no request.
		assertEquals(0, shadowOf(downloads).getRequestCount());
		ShadowDialog.reset(); // a link with empty values asks too
		// Empty name and package values still lead to the question.
		assertTrue(client(view).shouldOverrideUrlLoading(view, "ndclient://DownApp?x=1&name=&package=&url=http%3A%2F%2F127.0.0.1%2Fg.apk"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		// a page opened with navigation allowed: ShowUser opens the profile, other links are the page's
		WebViewContent.openPageById("7");
		WebView forum = page(601);
		assertTrue(client(forum).shouldOverrideUrlLoading(forum, "ndclient://ShowUser?x=1&uin=" + SessionManager.getInstance().getUserId()));
		// ShowUser opens page 202.
		page(202);
		assertFalse(client(forum).shouldOverrideUrlLoading(forum, root + "bbs/thread"));
		MessageCenter.close();
	}

	@Test
	public void bridgeCommandsHandOnTheirArguments() {
		login();
		String uin = SessionManager.getInstance().getUserId();
		String sid = SessionManager.getInstance().getSessionId();
		WebView view = gameCentre(game);
		String[] commands = { "GoLeaderBoard?x=1&uin=" + uin + "&appID=7", "GoLeaderBoard?x=1", "GoWhoPlay?appID=7",
				"GoBBS?x=1&appID=7", "GoWhoPlay?myappID=9&appID=7", "GoBBS?x=1&appID=" };
		String[] addresses = { root + "rank?appID=7&uin=" + uin, root + "rank?appID=0&uin=", root + "whoplay?appID=7",
				root + "bbs?SessionId=" + sid + "&appID=7", root + "whoplay?appID=7", root + "bbs?SessionId=" + sid };
		// A command without appID or uin gives appID=0 and an empty uin; myappID is ignored in
		// favour of appID=7; an empty appID leaves appID off the forum address.
		int[] pages = { 5001, 5001, 5001, 601, 5001, 601 };
		for (int i = 0; i < commands.length; i++) {
			client(view).shouldOverrideUrlLoading(view, "ndclient://" + commands[i]);
			assertEquals(commands[i], addresses[i], url(page(pages[i])));
			MessageCenter.goBack(null);
			page(4);
		}
		client(view).shouldOverrideUrlLoading(view, "ndclient://GoAchievement?x=1&uin=" + uin + "&appID=7");
		page(106);
		// Reflection reads the achievement page's fields to check the command's uin and appID
		// reached it.
		assertEquals(uin, ReflectionHelpers.getField(AppHost.front(), "ownerUin"));
		assertEquals(7, (int) ReflectionHelpers.getField(AppHost.front(), "appId"));
		MessageCenter.goBack(null);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowDialog.reset();
		client(view).shouldOverrideUrlLoading(view, "ndclient://DownApp?x=1&name=My%20Game&url=http%3A%2F%2F127.0.0.1%2Fg.apk"
				+ "&package=a.b&appID=7&packagesize=3145728&version=1.2");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// packagesize 3145728 bytes is 3 × 1048576, shown as 3MB; %20 in the name is decoded to a
		// space.
		assertEquals("Download My Game (version 1.2, 3MB)?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		android.app.DownloadManager downloads = (android.app.DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE);
		assertTrue(AppHost.waitFor(() -> shadowOf(downloads).getRequestCount() == 1));
		// The percent-encoded url parameter is decoded before the download is queued.
		assertEquals("http://127.0.0.1/g.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
		assertEquals("My Game", shadowOf(shadowOf(downloads).getRequest(0)).getTitle().toString());
		assertEquals(game.getString(StringRes.download_notice), ShadowToast.getTextOfLatestToast());
		MessageCenter.goBack(null);

		// LoginForum on the forum page: the forum shows the page's Url with its appID
		WebViewContent.openPageById(null);
		WebView forum = page(601);
		client(forum).shouldOverrideUrlLoading(forum, "ndclient://LoginForum?x=1&Url=" + root + "bbs/t?id=3&appID=7");
		// The Url value follows SessionId as given, so its own appID=7 stays part of the address.
		assertEquals(root + "bbs?SessionId=" + sid + "&Url=" + root + "bbs/t?id=3&appID=7", url(forum));
		MessageCenter.close();
	}

	@Test
	public void noNetworkShowsTheErrorInsteadOfThePage() {
		login();
		ServiceManager.getInstance().openWebPage(game, root + "faq");
		AppHost.follow();
		WebView view = page(5001);
		// A host-lookup error hides the WebView and shows the error's description in the error
		// view.
		client(view).onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "No network", root + "faq");
		assertEquals(View.GONE, view.getVisibility());
		View error = AppHost.front().findViewById(IdRes.error_view);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals("No network", AppHost.texts(error).trim());
		MessageCenter.close();
	}
}
