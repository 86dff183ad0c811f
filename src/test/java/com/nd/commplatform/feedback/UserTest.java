package com.nd.commplatform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nd.commplatform.entry.NdAppAchieveInfo;
import com.norvono.AppHost;
import com.norvono.payment.PayInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Issue 8: the user center, the own profile, nickname and profile editing, achievements and leaderboards. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
	/** A picture chooser's answer that names the picture by its content address instead of carrying it. */
	static Intent pickedByAddress(int width, int height) {
		Uri uri = Uri.parse("content://media/external/images/media/" + width);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		return new Intent().setData(uri);
	}

	private static boolean made;

	/** Logged in as tu_ann, the game's social call opens the panel on the user center. */
	private static Activity panel() {
		AppHost.start();
		if (!made) {
			AppHost.account("tu_ann", "user12");
			AppHost.server().unlock("tu_ann", "2");
			made = true;
		}
		ServiceManager.getInstance().logout(); // the cached user of a test before goes
		assertEquals(0, AppHost.login("tu_ann", "user12"));
		PayInterface.showSocial();
		Activity panel = AppHost.follow();
		assertTrue(AppHost.front() instanceof UserCenterPage);
		return panel;
	}

	private static int id() {
		return MessageCenter.getContentManager().getCurrentId();
	}

	private static void tap(String text) {
		View view = AppHost.withText(AppHost.front(), text);
		assertNotNull(text + " not shown in " + AppHost.texts(AppHost.front()), view);
		view.performClick();
	}

	private static void waitShown(String text) {
		assertTrue(text + " not shown", AppHost.waitFor(() -> AppHost.texts(AppHost.front()).contains(text + "\n")));
	}

	private static void choose(int item) {
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
	}

	private static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	private static String url() {
		assertEquals(5001, id());
		return shadowOf(web(AppHost.front())).getLastLoadedUrl();
	}

	private static WebView web(View root) {
		if (root instanceof WebView) {
			return (WebView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			WebView found = web(((ViewGroup) root).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * 4.1, 4.2, 4.9: the user center shows the user; its buttons open this app's leaderboard and who-plays pages, its rows
	 * the forum, sharing, news and the own profile, whose rows open the own games, news and (points) the leaderboard.
	 */
	@Test
	public void userCenterShowsTheUserAndOpensLeaderboardAndWhoPlays() {
		panel();
		UserCenterPage home = (UserCenterPage) AppHost.front();
		assertTrue(AppHost.waitFor(() -> home.userInfo != null));
		assertEquals(SessionManager.getInstance().getNickname(), home.nicknameView.getText().toString());
		assertTrue(AppHost.waitFor(() -> home.bannerView.getDrawable() != null)); // the game's icon
		String root = AppHost.server().getUrl(), uin = SessionManager.getInstance().getUserId();
		int app = SessionManager.getInstance().getAppId();
		tap("Leaderboard");
		assertEquals(root + "rank?appID=" + app + "&uin=" + uin, url());
		MessageCenter.goBack(null);
		tap("Who plays");
		assertEquals(root + "whoplay?appID=" + app, url());
		MessageCenter.goBack(null);
		String[] rows = { "Forum", "Share", "News", "My profile", "Games", "News" };
		int[] pages = { 601, 118, 120, 101, 111, 120 };
		for (int i = 0; i < rows.length; i++) {
			tap(rows[i]);
			assertEquals(rows[i], pages[i], id());
			if (pages[i] != 101) {
				MessageCenter.goBack(null);
			}
		}
		tap("Points: " + SessionManager.getInstance().getScore());
		assertEquals(root + "rank?appID=" + app + "&uin=" + uin, url());
		MessageCenter.close();
	}

	/** 4.2, 4.5: the own profile's nickname editor keeps 30 characters; saving shows them in the profile's title. */
	@Test
	public void nicknameEditorCutsToThirtyAndSaves() {
		panel();
		tap("My profile");
		assertEquals(101, id());
		tap("Nickname");
		assertEquals(102, id());
		EditText input = (EditText) AppHost.front().findViewById(IdRes.nicknameInput);
		input.setText("Ann of the very long nickname that the editor cuts");
		assertEquals("Ann of the very long nickname ", input.getText().toString());
		input.setText("Ann the nickname of thirty ch.");
		AppHost.front().getRightButton().performClick();
		assertTrue(AppHost.waitFor(() -> id() == 101));
		assertEquals("Nickname saved", toast());
		assertTrue(AppHost.texts(AppHost.front().getRootView()).contains("Ann the nickname of thirty ch.\n"));
		MessageCenter.close();
	}

	/**
	 * 4.6: the profile editor sets sex, birthday and area by dialogs and an avatar from the gallery; the server refuses a
	 * nickname over 30 and a signature over 140 characters (its message shown, the page stays); a valid form is saved
	 * and the user center shows its nickname.
	 */
	@Test
	public void profileEditorSavesTheFormAndRefusesOverlongFields() {
		Activity activity = panel();
		tap("Edit profile");
		assertEquals(103, id());
		UserInfoEditContent edit = (UserInfoEditContent) AppHost.front();
		assertTrue(AppHost.waitFor(() -> edit.nickEdit.getText().length() > 0));
		edit.sexView.performClick();
		choose(1);
		assertEquals("Female", edit.sexView.getText().toString());
		edit.birthdayView.performClick();
		choose(20);
		choose(2);
		choose(4);
		String year = String.valueOf(NameFormatter.getCurrentYear() - 20);
		assertEquals(year + "-03-05", edit.birthdayView.getText().toString());
		edit.regionView.performClick();
		choose(2);
		choose(1);
		assertEquals("ZhejiangNingbo", edit.regionView.getText().toString());

		edit.avatarContainer.performClick();
		ShadowDialog.getLatestDialog().findViewById(IdRes.avatarGallery).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Intent picked = pickedByAddress(300, 200).putExtra("from", "gallery"); // extras, but no picture in them
		edit.onActivityResult(3, Activity.RESULT_OK, picked);
		assertEquals(200, ((BitmapDrawable) edit.avatarView.getDrawable()).getBitmap().getWidth()); // the picture, cut square
		assertTrue(AppHost.waitFor(() -> edit.avatarBitmap == null));
		assertEquals(View.VISIBLE, edit.avatarTip.getVisibility());

		edit.nickEdit.setText("Ann of a nickname over thirty c");
		edit.getRightButton().performClick();
		assertTrue(AppHost.waitFor(() -> toast().contains("nickname")));
		edit.nickEdit.setText("Ann");
		edit.signatureEdit.setText(new String(new char[141]).replace('\0', 's'));
		edit.getRightButton().performClick();
		assertTrue(AppHost.waitFor(() -> toast().contains("signature")));
		assertEquals(103, id());
		edit.signatureEdit.setText("Catching bugs");
		edit.getRightButton().performClick();
		assertTrue(AppHost.waitFor(() -> id() == 1));
		assertEquals("Profile saved", toast());
		assertEquals("Ann", ((UserCenterPage) AppHost.front()).nicknameView.getText().toString());
		MessageCenter.close();
	}

	/**
	 * 4.7, 4.8: the achievement list holds locked and unlocked ones; a locked one's detail has no share button, an own
	 * unlocked one shows its date and shares it (after the app's share: the share page shows the achievement's).
	 */
	@Test
	public void achievementsListLockedAndUnlockedWithTheirDetail() {
		panel();
		UserCenterPage home = (UserCenterPage) AppHost.front();
		assertTrue(AppHost.waitFor(() -> home.userInfo != null));
		tap("Share");
		assertEquals(118, id());
		MessageCenter.goBack(null);
		tap("Achievements");
		assertEquals(106, id());
		ListView list = AppHost.list(AppHost.front());
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 + 2));
		waitShown("First catch");
		assertFalse(((NdAppAchieveInfo) list.getAdapter().getItem(0)).isUnlocked());
		assertTrue(((NdAppAchieveInfo) list.getAdapter().getItem(1)).isUnlocked());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(107, id());
		View share = AppHost.front().findViewById(IdRes.achievementAction);
		assertEquals(View.GONE, share.getVisibility());
		MessageCenter.goBack(null);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(107, id());
		assertEquals("Collector", AppHost.front().title);
		View share2 = AppHost.front().findViewById(IdRes.achievementAction);
		assertEquals(View.VISIBLE, share2.getVisibility());
		assertTrue(((TextView) AppHost.front().findViewById(IdRes.achievementDate)).getText().length() > 0);
		share2.performClick();
		assertEquals(118, id());
		FeedbackPage page = (FeedbackPage) AppHost.front();
		String achieveId = ((NdAppAchieveInfo) list.getAdapter().getItem(1)).getAchieveId();
		assertTrue(AppHost.waitFor(() -> page.contentInput.getText().toString().contains(" shares " + achieveId + " ")));
		assertNotNull(AppHost.withText(page, page.getContext().getString(StringRes.achievementActionText)));
		MessageCenter.close();
	}
}
