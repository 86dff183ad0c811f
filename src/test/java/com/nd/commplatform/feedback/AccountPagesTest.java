/*
 * Drives the account pages of the platform panel under Robolectric: the password reset reached
 * from the login page, binding a third-party platform from the invite page, the tips page, the
 * privacy settings with the pay-password switch, and the password-change and other form pages.
 * Each test begins logged out and logs in through the helpers shared with LoginTest. It then
 * clicks real views and checks the page id in front and the latest toast. Server-side effects are
 * proved by later actions, such as a login with the new password or a second account meeting the
 * saved privacy rule. The helpers run in order: center opens the panel activity, and tab and
 * settings then read views from it.
 */
package com.nd.commplatform.feedback;

import static com.nd.commplatform.feedback.LoginTest.app;
import static com.nd.commplatform.feedback.LoginTest.dialog;
import static com.nd.commplatform.feedback.LoginTest.id;
import static com.nd.commplatform.feedback.LoginTest.str;
import static com.nd.commplatform.feedback.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nd.commplatform.widget.NdFrameInnerContent;
import com.norvono.AppHost;
import com.norvono.payment.PayInterface;

/** Issue 7: the account pages (jobs 3.5, 3.6, 3.9, 3.10, 3.11). */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {
	@Before
	public void setUp() {
		// Resets to logged out before each test so one test's session does not carry into the
		// next.
		LoginTest.loggedOut();
	}

	/** account logs in through the game's login and opens the platform, as the game does. */
	private static void center(String account) {
		// Every caller of this helper gets the same password, which the password-change test later
		// relies on as the old one.
		AppHost.account(account, "secret1");
		LoginTest.logIn(account, "secret1", true);
		PayInterface.showSocial();
		AppHost.follow();
		// Page 1 must be in front before tab or settings can find the panel's views.
		assertEquals(1, id());
	}

	/** The panel's category bar button named tab. */
	private static void tab(String tab) {
		// The activity's content root holds the panel as its first child, and the panel's second
		// child is the category bar where the tab button is found by its label.
		ViewGroup panel = (ViewGroup) ((ViewGroup) MessageCenter.getActivity().findViewById(android.R.id.content)).getChildAt(0);
		AppHost.withText(panel.getChildAt(1), tab).performClick();
	}

	/** The fifth tab (account settings, page 5), then its row. */
	private static void settings(String row) {
		tab("More");
		// The More tab must have opened page 5 before its rows can be found.
		assertEquals(5, id());
		((View) AppHost.withText(AppHost.front(), row).getParent()).performClick(); // the row around its text
	}

	/**
	 * The field is an id resource on the given page, and the view found there is expected to be an
	 * EditText.
	 */
	private static void type(NdFrameInnerContent page, int field, String text) {
		((EditText) page.findViewById(field)).setText(text);
	}

	@Test
	public void resetPasswordFromTheLoginPageChecksBothFields() {
		AppHost.account("ap_reset", "secret1");
		LoginTest.openLogin();
		AccountLoginView login = (AccountLoginView) AppHost.front();
		login.accountInput.setText("ap_reset");
		// With an account already typed, the help link opens the reset page (4006) for that
		// account.
		login.findViewById(IdRes.helpLink).performClick();
		AppHost.waitFor(() -> true);
		assertEquals(4006, id());
		ResetPasswordContent page = (ResetPasswordContent) AppHost.front();
		// Each row holds the new password, its confirmation and the expected message key. The
		// case-only difference in the last row is refused as a mismatch, so the comparison is
		// case-sensitive.
		String[][] refused = { { "abc12", "abc12", "passwordInvalid" }, { "newpass1", "newpass2", "password_mismatch" },
				{ "newpass1", "Newpass1", "password_mismatch" } };
		for (String[] r : refused) {
			type(page, IdRes.passwordInput, r[0]);
			type(page, IdRes.confirm_password_input, r[1]);
			page.submitButton.performClick();
			// The key only chooses which of the two string resources the toast must match.
			assertEquals(r[2].equals("passwordInvalid") ? str(StringRes.passwordInvalid) : str(StringRes.password_mismatch), toast());
		}
		// The password field still holds "newpass1" from the last refused row, so only the
		// confirmation is retyped.
		type(page, IdRes.confirm_password_input, "newpass1");
		page.submitButton.performClick();
		// A successful reset returns to the login page (1004).
		assertTrue(AppHost.waitFor(() -> id() == 1004));
		assertEquals(str(StringRes.reset_password_success), toast());
		LoginTest.submit(login, "ap_reset", "newpass1");
		assertTrue(AppHost.waitFor(() -> id() == 4003)); // logged in: the phone page follows
		assertEquals("ap_reset", SessionManager.getInstance().getUserAccount());
	}

	@Test
	public void thirdPartyAccountIsBoundThenInvited() {
		center("ap_third");
		// Passing the session's own app id opens the invite page (104), which lists the platforms.
		InvitePage.notifyAppResult(SessionManager.getInstance().getAppId());
		ViewGroup platforms = (ViewGroup) AppHost.front().findViewById(IdRes.platformList);
		assertTrue(AppHost.waitFor(() -> platforms.getChildCount() > 0));
		platforms.getChildAt(0).performClick();
		assertTrue(AppHost.waitFor(() -> id() == 1009));
		ThirdPartyLoginContent page = (ThirdPartyLoginContent) AppHost.front();
		// The right button checks the account first and then the password. Each empty field is
		// refused in turn before any request is sent.
		page.getRightButton().performClick();
		assertEquals(str(StringRes.accountEmpty), toast());
		page.accountInput.setText("me@blog");
		page.getRightButton().performClick();
		assertEquals(str(StringRes.passwordEmpty), toast());
		page.passwordInput.setText("blogpass");
		page.getRightButton().performClick();
		assertTrue(AppHost.waitFor(() -> id() == 116));
		// The bind toast is formatted with the platform name, the platform account and the game
		// account.
		assertEquals(app().getString(StringRes.bind_success_format, page.platform.getName(), "me@blog", "ap_third"), toast());
		// the form closed under the invite page; a bound platform goes to the invite at once
		MessageCenter.goBack(null);
		assertEquals(104, id());
		// The same platform row, now bound, skips the login form and opens page 116 directly.
		platforms.getChildAt(0).performClick();
		assertTrue(AppHost.waitFor(() -> id() == 116));
	}

	@Test
	public void tipsPageShowsTheTipAndAccountAndGoesBack() {
		center("ap_tips");
		// Both buttons are tried, and the tips page is reopened for each. Either one must close it
		// and return to the user centre.
		for (int button : new int[] { IdRes.action_button, IdRes.closeButton }) {
			TipsPage.showTips("Keep your password safe");
			AppHost.waitFor(() -> true);
			assertEquals(4007, id());
			String shown = AppHost.texts(AppHost.front());
			// The shown texts must hold the tip as its own line and the account line formatted
			// with the logged-in name.
			assertTrue(shown, shown.contains("Keep your password safe\n") && shown.contains(app().getString(StringRes.accountFormat, "ap_tips")));
			AppHost.front().findViewById(button).performClick();
			AppHost.waitFor(() -> true);
			assertEquals(1, id());
		}
	}

	/**
	 * 3.10: the fifth tab's Privacy row (4008): the add-friend rule is kept and another player's request meets it;
	 * the pay-password switch asks for a new pay password, then for it.
	 */
	@Test
	public void privacyRuleIsSavedAndPayPasswordSwitchAsksForThePassword() {
		center("ap_priv");
		// This account's user id is kept so that the second account can address its friend request
		// here.
		String uin = SessionManager.getInstance().getUserId();
		settings("Privacy");
		PermissionContent page = (PermissionContent) AppHost.front();
		// Waits for the current rule to load before changing it.
		assertTrue(AppHost.waitFor(() -> !page.isLoading()));
		page.optionDenied.performClick();
		assertTrue(AppHost.waitFor(() -> !page.isLoading()));
		MessageCenter.goBack(null);
		// Leaving and reopening the page reloads the rule, so the denied indicator shows what was
		// saved rather than the earlier local click.
		settings("Privacy");
		PermissionContent again = (PermissionContent) AppHost.front();
		assertTrue(AppHost.waitFor(() -> !again.isLoading()));
		assertEquals(View.VISIBLE, again.deniedIndicator.getVisibility()); // the server kept the rule
		assertFalse(again.passwordSwitch.isChecked());

		// no pay password yet: the switch asks for a new one, then turns on
		again.passwordSwitch.performClick();
		// The click alone leaves the switch off. It turns on only after the dialog's pay password
		// is accepted.
		assertFalse(again.passwordSwitch.isChecked());
		payPassword("123456");
		assertTrue(AppHost.waitFor(() -> !again.isLoading() && again.passwordSwitch.isChecked()));
		// turning it off asks for the pay password: a wrong one leaves it on
		again.passwordSwitch.performClick();
		// A wrong pay password (999999) is answered with a toast, and the switch stays on.
		payPassword("999999");
		assertTrue(AppHost.waitFor(() -> "wrong pay password".equals(toast())));
		assertTrue(again.passwordSwitch.isChecked());
		again.passwordSwitch.performClick();
		payPassword("123456");
		assertTrue(AppHost.waitFor(() -> !again.isLoading() && !again.passwordSwitch.isChecked()));

		// A second account now tries to add the first by user id, so that the saved rule is met
		// from outside.
		LoginTest.loggedOut();
		center("ap_asker");
		tab("Friends");
		AppHost.withText(AppHost.front(), "New friends").performClick();
		shadowOf(dialog()).clickOnItem(4); // add by user id
		TwoFieldFormContent form = (TwoFieldFormContent) AppHost.front();
		form.firstInput.setText(uin);
		form.secondInput.setText("hi");
		form.getRightButton().performClick();
		// The request is refused with the server's message for the denied rule.
		assertTrue(AppHost.waitFor(() -> "this player accepts no friends".equals(toast())));
	}

	private static void payPassword(String password) {
		AlertDialog d = dialog();
		EditText field = d.findViewById(IdRes.dialog_input);
		// The input type mixes class bits with variation bits. Masking keeps only the variation,
		// so the text class bit does not break the comparison.
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType() & InputType.TYPE_MASK_VARIATION); // typed hidden
		field.setText(password);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * 3.11: the fifth tab's password row (4009) checks its fields and the old password; the next login needs the new
	 * one. The other form pages check their fields and close.
	 */
	@Test
	public void formPagesCheckTheirFieldsAndClose() {
		center("ap_forms");
		settings("Change password");
		PasswordEditContent edit = (PasswordEditContent) AppHost.front();
		// Each row holds the old password, the new one and the expected message key. A null key
		// means the request reached the server and the server refused the wrong old password
		// ("wrong12").
		String[][] tries = { { "", "changed1", "passwordEmpty" }, { "secret1", "abc", "passwordInvalid" },
				{ "wrong12", "changed1", null } };
		for (String[] t : tries) {
			edit.inputOld.setText(t[0]);
			edit.inputNew.setText(t[1]);
			edit.getRightButton().performClick();
			// Waits for loading to end so that a server answer's toast is in place before it is
			// compared.
			AppHost.waitFor(() -> !edit.isLoading());
			assertEquals(t[2] == null ? "wrong password" : str(t[2].equals("passwordEmpty") ? StringRes.passwordEmpty : StringRes.passwordInvalid), toast());
		}
		// The new-password field still holds "changed1" from the last row, so only the old
		// password is corrected.
		edit.inputOld.setText("secret1");
		edit.getRightButton().performClick();
		// A successful change returns to the settings page (5).
		assertTrue(AppHost.waitFor(() -> id() == 5));
		assertEquals(str(StringRes.password_edit_success), toast());

		MessageCenter.sendMessage(4010, null); // two fields
		TwoFieldFormContent two = (TwoFieldFormContent) AppHost.front();
		two.getRightButton().performClick();
		assertEquals(str(StringRes.firstInputEmpty), toast());
		two.firstInput.setText("100001");
		// Blank spaces in the second field are refused as empty.
		two.secondInput.setText("  ");
		two.getRightButton().performClick();
		assertEquals(str(StringRes.secondInputEmpty), toast());
		MessageCenter.goBack(null);

		MessageCenter.sendMessage(4011, null); // edit pair: submit closes it
		AppHost.front().getRightButton().performClick();
		assertEquals(5, id());

		MessageCenter.sendMessage(4012, null); // OK hands the page below its answer; cancel none
		AppHost.front().findViewById(IdRes.confirm_ok).performClick();
		assertEquals(5, id());
		// OK stores confirmed as TRUE in the params under 4012. They are removed before the cancel
		// case so that cancel can be shown to store none.
		assertEquals(Boolean.TRUE, MessageCenter.getParams(4012).get("confirmed"));
		MessageCenter.removeParams(4012);
		MessageCenter.sendMessage(4012, null);
		AppHost.front().findViewById(IdRes.confirm_cancel).performClick();
		assertEquals(5, id());
		assertEquals(null, MessageCenter.getParams(4012));

		LoginTest.loggedOut();
		LoginTest.openLogin();
		AccountLoginView login = (AccountLoginView) AppHost.front();
		// The old password is refused, which shows the server stored the change.
		LoginTest.submit(login, "ap_forms", "secret1");
		assertEquals("wrong password", toast());
		LoginTest.submit(login, "ap_forms", "changed1");
		assertTrue(AppHost.waitFor(() -> "ap_forms".equals(SessionManager.getInstance().getUserAccount())));
	}
}
