/*
 * Drives the platform's login flow under Robolectric: the game's login call opens the login
 * activity on page 1004, whose AccountLoginView submits the account, and the outcome reaches the
 * test through the OnLoginProcessListener, which writes the shared static status. The helpers
 * stack in order: gameLogin clears status and makes the call, openLogin follows the started
 * activity and checks the page id, and logIn submits and then closes the phone binding page (4003)
 * that a first login shows. Session state outlives a single test, so setUp logs out before each
 * one, and every test starts from the login page instead of an automatic login. The tests cover
 * field checks and server error toasts, remembered logins, the saved-account picker, registration,
 * the phone code countdown and logout from the user center.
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
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener$OnLoginProcessListener;
import com.nd.commplatform.NdMiscCallbackListener$OnSwitchAccountListener;
import com.nd.commplatform.entry.NdLoginStatus;
import com.norvono.AppHost;

/** Issue 7: the game's login and the login, register, phone and logout pages (jobs 3.1, 3.3, 3.4, 3.7, 3.8). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Written only by the login listener; null means the current login has not finished yet, which
	 * is what the waits on status != null rely on.
	 */
	static NdLoginStatus status;

	/**
	 * The started program, on this test's context: the game activity is built once per run (AppHost), so its
	 * files and preferences are those of the run's first test, while each test has new ones.
	 */
	static Context app() {
		AppHost.start();
		return RuntimeEnvironment.getApplication();
	}

	/** The game's login call, as Pay91 makes it. */
	static void gameLogin() {
		// Cleared before every call so that a status left by an earlier login in the same test
		// cannot satisfy the next wait.
		status = null;
		NdCommplatform.getInstance().login(app(), new NdMiscCallbackListener$OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(NdLoginStatus s) {
				status = s;
			}
		});
	}

	/** The game's login when no login is kept: the login activity on page 1004. */
	static Activity openLogin() {
		gameLogin();
		Activity login = AppHost.follow();
		assertEquals(1004, id());
		return login;
	}

	/** The game's state carries over from test to test: each starts logged out (as the user center's logout). */
	static void loggedOut() {
		SessionManager.getInstance().logout(app(), false);
	}

	@Before
	public void setUp() {
		// Without this, an account remembered by an earlier test could log in by itself, and
		// openLogin would never see page 1004.
		loggedOut();
	}

	static int id() {
		return MessageCenter.getContentManager().getCurrentId();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String str(int res) {
		return RuntimeEnvironment.getApplication().getString(res);
	}

	static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.waitFor(() -> true);
	}

	static void submit(AccountLoginView view, String account, String password) {
		view.accountInput.setText(account);
		view.passwordInput.setText(password);
		// registerButton is the control that submits this login form; waiting until the page stops
		// loading makes sure the toast checked next comes from this submit.
		view.registerButton.performClick();
		AppHost.waitFor(() -> !view.isLoading());
	}

	/** Logs account in on the game's login page; the phone page offered after a first login is closed unbound. */
	static void logIn(String account, String password, boolean remember) {
		Activity login = openLogin();
		AccountLoginView view = (AccountLoginView) AppHost.front();
		view.rememberCheckBox.setChecked(remember);
		submit(view, account, password);
		// Either outcome is accepted: a returning account finishes the activity, while a first
		// login replaces the page with phone binding (4003). This lets logIn serve both kinds of
		// account.
		assertTrue(AppHost.waitFor(() -> login.isFinishing() || id() == 4003));
		if (!login.isFinishing()) {
			// Back on page 4003 leaves the phone unbound and ends the login, after which the
			// listener reports AccountLogin.
			back(login);
		}
		assertTrue(AppHost.waitFor(() -> status != null));
		assertEquals(NdLoginStatus.AccountLogin, status);
		assertEquals(account, SessionManager.getInstance().getUserAccount());
	}

	static AlertDialog dialog() {
		// The wait's condition is already true; it runs before the latest dialog is read.
		AppHost.waitFor(() -> true);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void loginPageRefusesEmptyFieldsAndServerCodesThenLogsIn() {
		AppHost.account("lt_ann", "secret1");
		Activity login = openLogin();
		AccountLoginView view = (AccountLoginView) AppHost.front();
		// The empty account is reported before the empty password, so the second submit fills in
		// the account to reach the password check.
		submit(view, "", "");
		assertEquals(str(StringRes.accountEmpty), toast());
		submit(view, "lt_ann", "");
		assertEquals(str(StringRes.passwordEmpty), toast());
		submit(view, "lt_nobody", "secret1");
		assertEquals("no such account", toast()); // -114
		submit(view, "lt_ann", "wrong12");
		assertEquals("wrong password", toast()); // -104
		assertFalse(login.isFinishing());
		assertNull(status);
		submit(view, "lt_ann", "secret1");
		// a first login offers the phone binding page in place of the login page; closing it ends the login
		assertTrue(AppHost.waitFor(() -> id() == 4003));
		back(login);
		assertTrue(login.isFinishing());
		assertEquals(NdLoginStatus.AccountLogin, status);
		assertTrue(NdCommplatform.getInstance().isLoggedIn());
	}

	@Test
	public void rememberedLoginLogsInByItselfUntilThePasswordChanges() {
		AppHost.account("lt_rem", "secret1");
		logIn("lt_rem", "secret1", true);
		gameLogin();
		assertTrue(AppHost.waitFor(() -> status != null));
		assertEquals(NdLoginStatus.AccountLogin, status);
		// A remembered login finishes without starting any activity; the success toast is its only
		// visible sign.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(str(StringRes.login_success), toast());

		// the password changes elsewhere: the automatic login gets -104 and the login page opens with the account
		final int[] reset = { 1 };
		SessionManager.getInstance().resetPassword("lt_rem", "other12", app(), new NdCallbackListener() {
			@Override
			public void callback(int code, Object value) {
				reset[0] = code;
			}
		});
		assertTrue(AppHost.waitFor(() -> reset[0] == 0));
		Activity login = openLogin();
		assertEquals("lt_rem", ((AccountLoginView) AppHost.front()).accountInput.getText().toString());
		assertEquals(-12, PendingCallbackStore.get(1));
		back(login);
		assertTrue(login.isFinishing());
		assertEquals(NdLoginStatus.NotLogin, status);

		// without remember the next game login asks again
		logIn("lt_rem", "other12", false);
		// openLogin asserts page 1004, so this line fails if the unremembered account logged in by
		// itself.
		openLogin();
	}

	@Test
	public void savedAccountsFillTheFormFromThePicker() {
		AppHost.account("lt_sa1", "secret1");
		AppHost.account("lt_sa2", "secret2");
		logIn("lt_sa1", "secret1", true);
		loggedOut();
		logIn("lt_sa2", "secret2", false);
		Activity login = openLogin();
		AccountLoginView view = (AccountLoginView) AppHost.front();
		// The last account that logged in fills the form, but its password stays empty because
		// lt_sa2 logged in without remember.
		assertEquals("lt_sa2", view.accountInput.getText().toString());
		assertEquals("", view.passwordInput.getText().toString());

		view.findViewById(IdRes.accountListButton).performClick();
		AlertDialog picker = dialog();
		// The picker lists the most recent account first: lt_sa2, then lt_sa1.
		assertEquals("lt_sa2", picker.getListView().getAdapter().getItem(0));
		assertEquals("lt_sa1", picker.getListView().getAdapter().getItem(1));
		shadowOf(picker).clickOnItem(1);
		AppHost.waitFor(() -> true);
		assertEquals("lt_sa1", view.accountInput.getText().toString());
		// The remembered account fills a masked password. Submitting it finishes the activity
		// directly, because lt_sa1 has already passed its first login and gets no phone page.
		assertEquals("********", view.passwordInput.getText().toString());
		view.registerButton.performClick();
		assertTrue(AppHost.waitFor(() -> login.isFinishing()));
		assertEquals("lt_sa1", SessionManager.getInstance().getUserAccount());

		openLogin();
		AppHost.front().findViewById(IdRes.accountListButton).performClick();
		// The picker's neutral button clears every saved account, which AccountStore then shows as
		// empty.
		dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		AppHost.waitFor(() -> true);
		assertTrue(AccountStore.getAccounts().isEmpty());
	}

	@Test
	public void registerFormChecksItsFieldsAndRegisters() {
		AppHost.account("lt_taken", "secret1");
		openLogin();
		// The guest button opens the register form, page 1008.
		AppHost.front().findViewById(IdRes.guestButton).performClick();
		AppHost.waitFor(() -> true);
		assertEquals(1008, id());
		AccountBindContent form = (AccountBindContent) AppHost.front();
		assertTrue(AppHost.waitFor(() -> form.nameInput.getText().length() > 0)); // the server's suggestion
		// The first three pairs keep the valid name lt_reg and break the password (5 characters,
		// 13 characters, a space). The last two keep a valid password and break the name (3
		// characters, a hyphen). The expected message is chosen by whether the name equals lt_reg.
		String[][] refused = { { "lt_reg", "abc12" }, { "lt_reg", "abcdefghij123" }, { "lt_reg", "secret 1" },
				{ "abc", "secret1" }, { "lt-reg", "secret1" } };
		for (String[] r : refused) {
			form.nameInput.setText(r[0]);
			form.passwordInput.setText(r[1]);
			form.submitButton.performClick();
			assertEquals(r[0] + "/" + r[1], str(r[0].equals("lt_reg") ? StringRes.passwordInvalid : StringRes.usernameInvalid), toast());
		}
		form.nameInput.setText("lt_taken");
		form.passwordInput.setText("secret1");
		form.submitButton.performClick();
		assertTrue(AppHost.waitFor(() -> !form.isLoading()));
		assertEquals("the account name lt_taken is taken", toast());
		form.nameInput.setText("lt_reg");
		form.submitButton.performClick();
		// A successful registration counts as a first login, so it lands on phone binding (4003)
		// and not back in the game.
		assertTrue(AppHost.waitFor(() -> id() == 4003));
		assertEquals("lt_reg", SessionManager.getInstance().getUserAccount());
	}

	@Test
	public void phoneBindingChecksTheNumberCountsDownAndBinds() {
		AppHost.account("lt_phone", "secret1");
		Activity login = openLogin();
		submit((AccountLoginView) AppHost.front(), "lt_phone", "secret1");
		assertTrue(AppHost.waitFor(() -> id() == 4003));
		PhoneBindContent page = (PhoneBindContent) AppHost.front();
		EditText phone = (EditText) page.findViewById(IdRes.phone_input);
		// Refused: empty, 10 digits, 12 digits, and 10 digits with a letter. The accepted
		// 13800138000 has 11 digits. An empty number gets its own message; the rest share
		// phone_invalid.
		String[] refused = { "", "1380013800", "138001380001", "1380013800a" };
		for (String number : refused) {
			phone.setText(number);
			page.getCodeButton.performClick();
			assertEquals(number, str(number.isEmpty() ? StringRes.phone_empty : StringRes.phone_invalid), toast());
		}
		phone.setText("13800138000");
		page.getCodeButton.performClick();
		assertTrue(AppHost.waitFor(() -> str(StringRes.verify_code_sent).equals(toast())));
		// 40 s before another code: the handler ticks once a second (stepped here by hand)
		assertEquals(page.getContext().getString(StringRes.resend_countdown, 40), page.countdownView.getText().toString());
		// Each handleMessage call is one tick. Starting from 40, thirty-nine ticks leave 1 and the
		// button still disabled, and the next tick enables it again.
		for (int i = 0; i < 39; i++) {
			page.countdownHandler.handleMessage(null);
		}
		assertEquals(page.getContext().getString(StringRes.resend_countdown, 1), page.countdownView.getText().toString());
		assertFalse(page.getCodeButton.isEnabled());
		page.countdownHandler.handleMessage(null);
		assertTrue(page.getCodeButton.isEnabled());

		// With no code typed, bind is refused before any request is made.
		page.bindButton.performClick();
		assertEquals(str(StringRes.verify_code_empty), toast());
		((EditText) page.findViewById(IdRes.code_input)).setText("138000");
		page.bindButton.performClick();
		// A successful bind finishes the login activity, and only then does the listener report
		// AccountLogin.
		assertTrue(AppHost.waitFor(() -> login.isFinishing()));
		assertEquals(str(StringRes.bind_phone_success), toast());
		assertEquals(NdLoginStatus.AccountLogin, status);
	}

	@Test
	public void logoutInTheUserCenterTellsTheGameAndLogsOut() {
		AppHost.account("lt_out", "secret1");
		logIn("lt_out", "secret1", true);
		final int[] switched = { 0 };
		// Registered before the logout, so the -51 that the user center's logout reports is
		// caught.
		NdMiscCallbackListener.setSwitchAccountListener(new NdMiscCallbackListener$OnSwitchAccountListener() {
			@Override
			public void onSwitchAccount(int code) {
				switched[0] = code;
			}
		});
		NdCommplatform.getInstance().enterPlatform(app());
		Activity center = AppHost.follow();
		AppHost.front().findViewById(IdRes.logoutButton).performClick();
		// The logout asks for confirmation; its positive button carries out the logout.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> true);
		assertEquals(-51, switched[0]);
		assertTrue(center.isFinishing());
		assertFalse(NdCommplatform.getInstance().isLoggedIn());
		// the next game login asks for an account again, offering the one that logged out
		openLogin();
		assertEquals("lt_out", ((AccountLoginView) AppHost.front()).accountInput.getText().toString());
	}
}
