/*
 * Robolectric tests run SessionManager's requests against the server that AppHost.start brings up.
 * They cover registration, login with a wrong and a right password, repeated automatic login, a
 * paged friend search, purchases refused and then paid after a credit, an expired session, and the
 * codes given for bad HTTP answers. Each request answers through an Answer, which records the
 * code, the value and the listener's result message. Answer.await polls until code leaves its
 * Integer.MIN_VALUE mark. The answer-code test points nd.server.url at a local HttpServer that
 * replies according to the path, reloads UrlConfig after each change, and restores the setting in
 * finally.
 */
package com.nd.commplatform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener$OnSessionInvalidListener;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.norvono.AppHost;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The request layer and SessionManager against the platform server stand-in, after the program's
 * start: sign-in, a paged list, a purchase, an expired session and the answer codes.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
	private Context game;
	private SessionManager session;

	@Before
	public void startTheProgram() {
		game = AppHost.start();
		session = SessionManager.getInstance();
	}

	/** One answer: the code, the value and the message the listener held when it was called. */
	static class Answer extends NdCallbackListener<Object> {
		/**
		 * MIN_VALUE means no callback yet. Any real code, including 0 and negative codes, ends
		 * await.
		 */
		int code = Integer.MIN_VALUE;
		Object value;
		String message;

		@Override
		public void callback(int code, Object value) {
			this.code = code;
			this.value = value;
			// Reading getResult inside the callback captures the message the listener held at that
			// moment; the wrong-password case relies on this to show the message was set first.
			message = getResult();
		}

		Answer await() {
			// If waitFor gives up, the test fails with "no answer" instead of reading unset
			// fields.
			assertTrue("no answer", AppHost.waitFor(() -> code != Integer.MIN_VALUE));
			return this;
		}
	}

	@Test
	public void registersThenLogsInWithARightAndAWrongPassword() {
		Answer registered = new Answer();
		// A successful registration leaves the user logged in, with the account stored in
		// LoginStorage.
		session.register("tnet-reg", "secret1", true, game, registered);
		assertEquals(0, registered.await().code);
		assertTrue(session.isLoggedIn());
		assertEquals("tnet-reg", session.getUserAccount());
		assertEquals("tnet-reg", LoginStorage.getAccount(game));

		Answer wrong = new Answer();
		session.login(config("tnet-reg", "nope", false), game, wrong, null);
		// -104 is the answer to a wrong password.
		assertEquals(-104, wrong.await().code);
		assertNotNull("the server's message is on the listener before the callback", wrong.message);

		Answer right = new Answer();
		// login returns true once the request is under way; the answer comes later.
		assertTrue(session.login(config("tnet-reg", "secret1", true), game, right, null));
		assertEquals(0, right.await().code);
		assertNotNull(AppConfig.sessionId);
		// the stored login flags stay as given, so the automatic login works at every start
		for (int start = 0; start < 2; start++) {
			Answer auto = new Answer();
			// Both passes must succeed, which shows that an automatic login does not clear the
			// stored flags it depends on.
			assertTrue("automatic login " + start, session.autoLogin(game, auto, null));
			assertEquals(0, auto.await().code);
		}
	}

	@Test
	public void readsAPagedList() {
		for (int i = 1; i <= 3; i++) {
			AppHost.account("tnet-page" + i, "pw");
		}
		// tnet-pager also starts with the search text, yet the total is 3, so the searching user
		// is not counted. Worked through: 3 matches at page size 2 leave 1 match on page 2.
		AppHost.account("tnet-pager", "pw");
		assertEquals(0, AppHost.login("tnet-pager", "pw"));
		NdPagination page = new NdPagination();
		page.setPageIndex(2);
		page.setPageSize(2);
		Answer found = new Answer();
		session.searchFriends("tnet-page", page, game, found);
		assertEquals(0, found.await().code);
		NdPageList list = (NdPageList) found.value;
		assertEquals(3, list.getTotalCount());
		assertEquals(2, list.getPagination().getPageIndex());
		assertEquals(1, list.getList().size());
		assertTrue(((NdStrangerUserInfo) list.getList().get(0)).getUserInfo().getNickName().startsWith("tnet-page"));
	}

	@Test
	public void refusesAPurchaseForWantOfBalanceUntilCredited() {
		AppHost.account("tnet-buyer", "pw");
		assertEquals(0, AppHost.login("tnet-buyer", "pw"));
		Answer purchase = new Answer();
		// The request itself answers 0, but with no balance the result reports failure with status
		// 11.
		session.purchase("1", 1, 2, game, purchase);
		assertEquals(0, purchase.await().code);
		assertFalse(((NdVirtualPayResult) purchase.value).isSuccess());
		assertEquals(11, ((NdVirtualPayResult) purchase.value).getStatus());

		NdBuyInfo buy = new NdBuyInfo();
		buy.setProductId("1");
		buy.setProductName("20 marrows");
		buy.setPrice(2);
		buy.setCount(1);
		Answer refused = new Answer();
		session.buy(buy, game, refused);
		// A refused buy gives -23002, no value and a message from the server.
		assertEquals(-23002, refused.await().code);
		assertNull(refused.value);
		assertNotNull(refused.message);

		AppHost.server().credit("tnet-buyer", 5); // the recharge pays the waiting order (2)
		Answer paid = new Answer();
		session.buy(buy, game, paid);
		assertEquals(0, paid.await().code);
		// Worked through: credit 5, minus 2 for the waiting order, minus 2 for this buy, leaves a
		// balance of 1.0.
		assertEquals(1.0, (Double) paid.value, 0.001);
	}

	@Test
	public void anExpiredSessionEndsTheSessionAndTellsTheGame() {
		AppHost.account("tnet-expired", "pw");
		assertEquals(0, AppHost.login("tnet-expired", "pw"));
		// An array, so the anonymous listener can change the count.
		final int[] told = { 0 };
		NdMiscCallbackListener.sessionInvalidListener = new NdMiscCallbackListener$OnSessionInvalidListener() {
			@Override
			public void onSessionInvalid() {
				told[0]++;
			}
		};
		try {
			// A session id the server does not know makes the next request meet an expired
			// session.
			AppConfig.sessionId = "a-session-the-server-forgot";
			Answer info = new Answer();
			session.queryUserInfo(game, info);
			// Code 2 marks the expired session. The manager then logs out, clears sessionId and
			// tells the game once through the static listener.
			assertEquals(2, info.await().code);
			assertFalse(session.isLoggedIn());
			assertNull(AppConfig.sessionId);
			assertEquals(1, told[0]);
		} finally {
			// The static listener is cleared so that later tests are not told.
			NdMiscCallbackListener.sessionInvalidListener = null;
		}
	}

	@Test
	public void answerCodes() throws Exception {
		AppHost.account("tnet-codes", "pw");
		assertEquals(0, AppHost.login("tnet-codes", "pw"));
		Answer info = new Answer();
		session.queryUserInfo(game, info);
		assertEquals(0, info.await().code);
		assertEquals("tnet-codes", ((NdUserInfo) info.value).getNickName());

		final boolean[] asked = { false };
		Answer destroyed = new Answer() {
			@Override
			public boolean isDestroy() {
				// The flag shows the manager checked isDestroy. Because isDestroy returns true,
				// callback must never run, and code stays at MIN_VALUE.
				asked[0] = true;
				return true;
			}
		};
		session.queryUserInfo(game, destroyed);
		assertTrue(AppHost.waitFor(() -> asked[0]));
		assertEquals("a destroyed listener is skipped", Integer.MIN_VALUE, destroyed.code);

		// a second endpoint that answers as its path says
		HttpServer odd = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		// The reply depends on the path: /500 gives status 500; /junk, /nocode and /nobalance give
		// bodies that are not JSON, lack ResultCode, or lack the balance; anything else gives an
		// empty body.
		odd.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			byte[] body = path.startsWith("/junk") ? "<html>".getBytes()
					: path.startsWith("/nocode") ? "{\"Balance\":1}".getBytes()
					: path.startsWith("/nobalance") ? "{\"ResultCode\":0}".getBytes() : new byte[0];
			ex.getRequestBody().close();
			// A length of -1 tells HttpServer that no body follows, which makes the empty answer.
			ex.sendResponseHeaders(path.startsWith("/500") ? 500 : 200, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		odd.start();
		String root = "http://127.0.0.1:" + odd.getAddress().getPort() + "/";
		String setting = System.getProperty("nd.server.url");
		try {
			assertEquals("HTTP status", -2, buyAt(root + "500"));
			assertEquals("empty answer", -3, buyAt(root + "empty"));
			assertEquals("not JSON", -3, buyAt(root + "junk"));
			assertEquals("no ResultCode", -3, buyAt(root + "nocode"));
			assertEquals("fields missing", -3, buyAt(root + "nobalance"));
			// Once the server is stopped, the same host refuses the connection, which gives -2
			// like an HTTP error.
			odd.stop(0);
			assertEquals("no connection", -2, buyAt(root + "gone"));
		} finally {
			// Stopping again in finally ends the server even when an earlier assertion failed.
			odd.stop(0);
			System.setProperty("nd.server.url", setting);
			UrlConfig.load();
		}
	}

	/**
	 * Sets the given address as the server root, so each request path starts with it. Every
	 * failure must leave the value null, and the code is returned.
	 */
	private int buyAt(String url) {
		System.setProperty("nd.server.url", url);
		UrlConfig.load();
		NdBuyInfo buy = new NdBuyInfo();
		buy.setProductId("1");
		buy.setCount(1);
		Answer answer = new Answer();
		session.buy(buy, game, answer);
		assertNull(answer.await().value);
		return answer.code;
	}

	private static NdLoginConfig config(String account, String password, boolean auto) {
		NdLoginConfig config = new NdLoginConfig();
		config.setAccount(account);
		config.setPassword(password);
		config.setAutoLogin(auto);
		// remember is always false here; only autoLogin varies between calls.
		config.setRemember(false);
		return config;
	}
}
