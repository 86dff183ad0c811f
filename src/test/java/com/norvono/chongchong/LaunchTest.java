/*
 * Drives the game's launch path under Robolectric and checks what each stage leaves behind:
 * whether WelcomeActivity hands off to Bugs, which databases land in the app's data folder, what
 * the analytics stub recorded, whether toolbar calls attach the view, and what state the ad stubs
 * hold. The launch tests build fresh WelcomeActivity and Bugs activities with launch(). The other
 * tests share one game through AppHost.start(), so gameCopiesItsDatabases points the static
 * contexts back at that shared game when it ends.
 */
package com.norvono.chongchong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.OnInitCompleteListener;
import com.norvono.AppHost;
import com.norvono.ad.AdInterface;
import com.norvono.flurry.FlurryDataInterface;
import com.norvono.payment.PayInterface;
import com.umeng.analytics.MobclickAgent;

import adstub.AdNetwork;

/** The game shell from its launcher: platform init, the game activity, its toolbar, analytics and ads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * The app's private data folder; launch() copies the game's databases here and read() reads
	 * them back.
	 */
	private static final File DATA = new File("/data/data/com.norvono.chongchong91");

	@Test
	public void startsTheGameOnlyOnceThePlatformIsUp() {
		AppHost.server();
		Application app = RuntimeEnvironment.getApplication();
		// a forced update taken (result 1): the game stays shut
		WelcomeActivity early = Robolectric.buildActivity(WelcomeActivity.class).get();
		early.onInitResult(OnInitCompleteListener.FLAG_FORCE_CLOSE);
		// With only get(), no lifecycle has run, so the forced-close result alone must start
		// nothing and leave the welcome screen open.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(early.isFinishing());

		// setup() runs the full lifecycle; the welcome screen must then start Bugs and finish
		// itself.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = AppHost.nextStarted();
		assertEquals(Bugs.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		assertEquals(100010, NdCommplatform.getInstance().getAppState());
	}

	@Test
	public void gameCopiesItsDatabases() throws Exception {
		// All five databases are deleted so the first launch must copy them again rather than find
		// old copies.
		DATA.mkdirs();
		for (String db : new String[] { "bugs.db", "userdata_ext.db", "userdata_pvp.db", "gamelog.db", "bugs_ext.db" }) {
			new File(DATA, db).delete();
		}
		// The event list is static and collects across tests; clearing it ties the "error
		// reporting" check to this launch.
		MobclickAgent.events.clear();
		launch();
		assertArrayEquals(asset("bugs.db"), read("bugs.db"));
		assertArrayEquals(asset("gamelog.db"), read("gamelog.db"));
		assertEquals(1, Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.AUTO_TIME, 0));
		assertTrue(MobclickAgent.events.contains("error reporting"));

		// the player's data stays; a bugs.db under external storage's Zqhb folder wins over the asset
		Files.write(new File(DATA, "userdata_ext.db").toPath(), "player".getBytes());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File saved = new File(Environment.getExternalStorageDirectory(), "Zqhb/bugs.db");
		saved.getParentFile().mkdirs();
		Files.write(saved.toPath(), "saved".getBytes());
		// The second launch finds the player file already present and a mounted external bugs.db,
		// so it must keep the one and take the other.
		launch();
		assertArrayEquals("saved".getBytes(), read("bugs.db"));
		assertArrayEquals("player".getBytes(), read("userdata_ext.db"));
		// the other tests talk to the shared game again
		Bugs game = AppHost.start();
		// Each launch() built a new Bugs, and these statics still point at it; they are set to the
		// game AppHost.start() returns.
		Bugs.appContext = game;
		PayInterface.setContext(game, game);
		AdInterface.setFrameLayout(game);
	}

	@Test
	public void nativeGameShowsAndHidesTheToolbar() {
		AppHost.start();
		// Showing and hiding the toolbar happen after the call returns, so each state is polled
		// with waitFor instead of checked at once.
		assertTrue(AppHost.waitFor(() -> Bugs.toolBar.isAttachedToWindow()));
		PayInterface.hide91ToolBar();
		assertTrue(AppHost.waitFor(() -> !Bugs.toolBar.isAttachedToWindow()));
		PayInterface.show91ToolBar();
		assertTrue(AppHost.waitFor(() -> Bugs.toolBar.isAttachedToWindow()));
	}

	@Test
	public void analyticsEventsReachTheService() {
		AppHost.start();
		FlurryDataInterface.logInfo("level", "stage", "3");
		FlurryDataInterface.logInfo("boss");
		HashMap<String, String> record = new HashMap<String, String>();
		record.put("item", "7");
		FlurryDataInterface.logInfo("shop", record);
		// Events are indexed from the end because the list also holds entries from earlier tests;
		// the stub writes a map event as the name, a space and the HashMap's text, e.g. "level
		// {stage=3}".
		int n = MobclickAgent.events.size();
		assertEquals("level {stage=3}", MobclickAgent.events.get(n - 3));
		assertEquals("boss", MobclickAgent.events.get(n - 2));
		assertEquals("shop {item=7}", MobclickAgent.events.get(n - 1));
	}

	@Test
	public void adsGoThroughTheHandlerToTheNetworks() {
		AppHost.start();
		// get() creates a network on first use and keeps it for later calls, so these are the
		// objects the game initialised at start.
		AdNetwork youmi = AdNetwork.get(AdInterface.ADID_YOUMI);
		AdNetwork waps = AdNetwork.get(AdInterface.ADID_WAPS);
		assertTrue(youmi.initialized && waps.initialized);
		AdInterface.showAd(AdInterface.ADID_YOUMI, 1, 2, 3, 4);
		assertTrue(AppHost.waitFor(() -> youmi.bannerShown));
		// The stub keeps the margins in the order left, right, top, bottom.
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, youmi.bannerMargins);
		AdInterface.hideAd(AdInterface.ADID_YOUMI);
		assertTrue(AppHost.waitFor(() -> !youmi.bannerShown));
		AdInterface.showAdWall(AdInterface.ADID_WAPS);
		assertTrue(AppHost.waitFor(() -> waps.wallShown));
		int before = waps.queryPoints();
		AdInterface.awardAdWallPoints(10);
		// Points are read back without waiting, so the award must reach the network before
		// awardAdWallPoints returns.
		assertEquals(before + 10, waps.queryPoints());
	}

	private static void launch() {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// Bugs is built from the intent the welcome screen started, the same handoff the launcher
		// makes.
		Robolectric.buildActivity(Bugs.class, AppHost.nextStarted()).setup();
	}

	private static byte[] read(String db) throws Exception {
		return Files.readAllBytes(new File(DATA, db).toPath());
	}

	private static byte[] asset(String name) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
			return in.readAllBytes();
		}
	}
}
