/*
 * Drives the feedback menu, its submenu, the problem list, the login page's help links and the
 * promoted-apps page under Robolectric. The helpers wait for the message centre's current page id
 * (page), find the first view of a type depth-first (find), wait for a list's row count (rows),
 * and build or tap rows through the adapter (row, tap). menu logs in a named account, makes the
 * game's feedback call and waits for page 5004 with three rows, which several tests use as their
 * starting point. Going back sends a back key to the panel activity, as a key press would.
 */
package com.nd.commplatform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener$OnLoginProcessListener;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.norvono.AppHost;
import com.norvono.payment.PayInterface;

/** Issue 11: the feedback menu (6.5), a submenu (6.6), my problems (6.7) and help (6.9). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackMenuTest {

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static String text(int res) {
		return context().getString(res);
	}

	/** The game's feedback call, logged in as name: the panel on the feedback menu with the server's 3 items. */
	private static FeedbackMenuContent menu(String name) {
		AppHost.start();
		AppHost.account(name, "secret1");
		assertEquals(0, AppHost.login(name, "secret1"));
		PayInterface.feedback();
		AppHost.follow();
		FeedbackMenuContent menu = (FeedbackMenuContent) page(5004);
		rows(3);
		return menu;
	}

	private static NdFrameInnerContent page(int id) {
		// Fails with the page id if that page never comes to the front, otherwise returns the
		// front view.
		assertTrue("page " + id + " not shown", AppHost.waitFor(() -> MessageCenter.getContentManager().getCurrentId() == id));
		return AppHost.front();
	}

	private static void back() {
		MessageCenter.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * The root itself is checked first, then its children in order. A view that is not a group has
	 * no children to search, and a tree with no match returns null.
	 */
	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Waits for n rows of the front page's list. */
	private static ListView rows(int n) {
		ListView list = find(AppHost.front(), ListView.class);
		// The list fills only after the server answers, so the count is waited for.
		assertTrue("rows: " + n, AppHost.waitFor(() -> list.getCount() == n));
		return list;
	}

	private static View row(ListView list, int i) {
		// Builds a fresh row view with no recycled view, separate from the one on screen.
		return list.getAdapter().getView(i, null, list);
	}

	private static void tap(ListView list, int i) {
		// The position and the id passed are both the index.
		list.performItemClick(row(list, i), i, i);
	}

	/** The address the web page (5001) in front loads. */
	private static String url() {
		page(5001);
		// Waits for the web page (5001) and returns the last address its WebView loaded.
		return shadowOf(find(AppHost.front(), WebView.class)).getLastLoadedUrl();
	}

	private static String title() {
		// Texts from the root view include the title bar's title, not only the page content.
		return AppHost.texts(AppHost.front().getRootView());
	}

	/** 6.5: the game's feedback call lists the server's menu; a web-page item opens its address. */
	@Test
	public void feedbackMenuListsTheServersItems() {
		FeedbackMenuContent menu = menu("fb_menu");
		ListView list = rows(3);
		assertEquals("Common questions\n", AppHost.texts(row(list, 0)));
		assertEquals("Report a problem\n", AppHost.texts(row(list, 1)));
		assertEquals("Suggestions\n", AppHost.texts(row(list, 2)));
		assertEquals(text(StringRes.my_problems), menu.getRightButton().getText().toString());
		assertEquals(text(R.string.feedback_new), ((TextView) menu.findViewById(IdRes.action_button)).getText().toString());
		tap(list, 0);
		// The first item is a web page at the base address plus "faq".
		assertEquals(UrlConfig.baseUrl + "faq", url());
		assertTrue(title().contains("Common questions\n"));
		back();
		page(5004);
		MessageCenter.close();
	}

	/** 6.6: a submenu item opens the submenu, titled with it, listing the server's entries; an entry opens its page. */
	@Test
	public void submenuListsItsEntries() {
		menu("fb_sub");
		// The second item opens the submenu page (5005).
		tap(rows(3), 1);
		page(5005);
		assertTrue(title().contains("Report a problem\n"));
		ListView list = rows(2);
		assertEquals("Payment problem\n", AppHost.texts(row(list, 0)));
		assertEquals("Sign-in problem\n", AppHost.texts(row(list, 1)));
		tap(list, 1);
		assertEquals(UrlConfig.baseUrl + "faq/login", url());
		MessageCenter.close();
	}

	/**
	 * 6.7 and its rules: an empty problem is refused; a sent one is listed open (open colour); the desk's
	 * reply marks the menu "new reply" and lists it replied (default colour), its row opens its page;
	 * once seen, the menu comes from its cache (the server answers nothing new) without the mark;
	 * a closed problem shows closed.
	 */
	@Test
	public void myProblemsListsASentProblemWithItsStatus() {
		FeedbackMenuContent menu = menu("fb_prob");
		final int[] bound = { Integer.MIN_VALUE };
		SessionManager.getInstance().bind(context(), "mb_fb", 1, "mb123", new NdCallbackListener() {
			@Override
			public void callback(int code, Object value) {
				bound[0] = code;
			}
		});
		// Polls until the bind answers with 0.
		assertTrue(AppHost.waitFor(() -> bound[0] == 0)); // the form sends to a bound platform
		menu.getRightButton().performClick();
		ProblemListContent problems = (ProblemListContent) page(5007);
		// With no problems sent yet, the list shows its empty view.
		assertTrue(AppHost.waitFor(() -> problems.emptyView.getVisibility() == View.VISIBLE));
		problems.findViewById(IdRes.action_button).performClick();
		FeedbackPage form = (FeedbackPage) page(118);
		assertTrue(title().contains(text(StringRes.feedback_title) + "\n"));
		assertTrue(AppHost.waitFor(() -> form.actionEnabled));
		form.contentInput.setText(" ");
		form.getRightButton().performClick();
		assertEquals(text(StringRes.content_empty), ShadowToast.getTextOfLatestToast());
		form.contentInput.setText("the bugs freeze");
		form.getRightButton().performClick();
		// After sending, the form is enabled again and no longer loading.
		assertTrue(AppHost.waitFor(() -> form.getRightButton().isEnabled() && !form.isLoading()));
		back();
		page(5007);
		ListView list = rows(1);
		TextView status = status(list, "the bugs freeze", StringRes.problem_status_open);
		assertEquals(context().getResources().getColor(ColorRes.status_open_color), status.getCurrentTextColor());

		// The test server replies to this account's problem with status code 2, which the list
		// then shows as replied.
		AppHost.server().reply("fb_prob", "fixed in 1.1", 2);
		back();
		page(5004);
		// Returning to the menu shows the new-reply label on its right button, together with a
		// toast tip.
		assertTrue(AppHost.waitFor(() -> text(StringRes.my_problems_new_reply).contentEquals(menu.getRightButton().getText())));
		assertEquals(text(StringRes.new_reply_tip), ShadowToast.getTextOfLatestToast());
		menu.getRightButton().performClick();
		page(5007);
		status = status(rows(1), "the bugs freeze", StringRes.problem_status_replied);
		assertEquals(context().getResources().getColor(ColorRes.status_default_color), status.getCurrentTextColor());
		tap(rows(1), 0);
		assertTrue(url().startsWith(UrlConfig.baseUrl + "problem?Id="));
		back();
		page(5007);
		back();
		page(5004);
		// After the reply has been seen, the menu shows its three rows again and the plain label.
		assertTrue(AppHost.waitFor(() -> !menu.isLoading()));
		assertEquals(3, rows(3).getCount());
		assertEquals(text(StringRes.my_problems), menu.getRightButton().getText().toString());

		// Status code 1 is then shown as closed.
		AppHost.server().reply("fb_prob", "closed", 1);
		menu.getRightButton().performClick();
		page(5007);
		status(rows(1), "the bugs freeze", StringRes.problem_status_closed);
		MessageCenter.close();
	}

	private static TextView status(ListView list, String title, int statusText) {
		// Waits for row 0 to show the status text, then checks its title. The status view is
		// returned so that callers can check its colour.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(row(list, 0)).contains(text(statusText))));
		View row = row(list, 0);
		assertEquals(title, ((TextView) row.findViewById(IdRes.problem_title)).getText().toString());
		return (TextView) row.findViewById(IdRes.problem_status);
	}

	/** 6.9: the login page's help link opens the password reset for the typed account; its help button the help page. */
	@Test
	public void loginPageHelpOpensResetAndHelpPages() {
		AppHost.start();
		// Logs out first so that login opens the login page (1004).
		SessionManager.getInstance().logout(context(), false);
		final NdLoginStatus[] status = new NdLoginStatus[1];
		NdCommplatform.getInstance().login(context(), new NdMiscCallbackListener$OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(NdLoginStatus s) {
				status[0] = s;
			}
		});
		Activity login = AppHost.follow();
		AccountLoginView view = (AccountLoginView) page(1004);
		view.accountInput.setText("fb_helpme");
		view.findViewById(IdRes.helpLink).performClick();
		// Reads the reset page's private accountName field to show that the typed account was
		// passed on.
		assertEquals("fb_helpme", ReflectionHelpers.getField(page(4006), "accountName"));
		back();
		page(1004);
		// This button opens the help web page at the base address plus "help".
		view.findViewById(IdRes.loginButton).performClick();
		assertEquals(UrlConfig.baseUrl + "help", url());
		back();
		page(1004);
		back();
		// Backing out of the login page finishes its activity and reports NotLogin to the
		// callback.
		assertTrue(AppHost.waitFor(() -> login.isFinishing()));
		assertEquals(NdLoginStatus.NotLogin, status[0]);
	}

	/** 6.10: the promoted apps after the exit dialog: a failed load offers a retry, which lists them. */
	@Test
	public void promotedAppsOfferARetryAfterAFailedLoad() throws Exception {
		AppHost.start();
		// The exit request shows a dialog, and its action button leads to the promoted apps.
		PayInterface.exitReqProcess();
		String setting = System.getProperty("nd.server.url");
		// A port is taken and released at once, so the server address now points at a closed port
		// and loading fails.
		ServerSocket gone = new ServerSocket(0);
		gone.close();
		System.setProperty("nd.server.url", "http://127.0.0.1:" + gone.getLocalPort() + "/");
		UrlConfig.load();
		Activity promotion;
		TextView tip;
		try {
			TextView exit = ShadowDialog.getLatestDialog().findViewById(IdRes.action_button);
			assertTrue(AppHost.waitFor(() -> exit.getText().length() > 0)); // the dialog has its content
			exit.performClick();
			promotion = AppHost.follow();
			tip = promotion.findViewById(IdRes.empty_view);
			// Waits until the empty view gains a click listener, which is its retry.
			assertTrue(AppHost.waitFor(tip::hasOnClickListeners));
			assertEquals("Loading failed, tap to retry", tip.getText().toString());
		} finally {
			// Restores the server setting even if an assertion above failed, so that the retry and
			// later tests load normally.
			System.setProperty("nd.server.url", setting);
			UrlConfig.load();
		}
		tip.performClick();
		ListView list = promotion.findViewById(IdRes.promotionList);
		// The retry against the restored server lists four apps and hides the tip.
		assertTrue(AppHost.waitFor(() -> list.getCount() == 4));
		assertEquals(View.GONE, tip.getVisibility());
		promotion.findViewById(IdRes.closeButton).performClick();
		// Closing the page logs an exit result of 0, which the test waits for in the captured log.
		assertTrue(AppHost.waitFor(() -> ShadowLog.getLogsForTag("wangbo").stream().anyMatch(i -> "exitResult:0".equals(i.msg))));
		AppHost.restart(); // the game has quit
	}
}
