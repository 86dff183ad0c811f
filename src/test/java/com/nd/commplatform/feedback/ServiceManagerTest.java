/*
 * Robolectric tests drive the singleton ServiceManager's public calls once AppHost.start has run.
 * They cover init with and without a context, the debugUrl.xml file, the new-message notification
 * service, the version check with its dialog answers and an unreachable server, and the game list
 * and icon requests. Every asynchronous answer is caught by keep, which appends the code and then
 * the value to a list, and AppHost.waitFor polls until the expected number of entries is there.
 * Tests that change process-wide state (OrientationConfig fields, the log level, the nd.server.url
 * property) put it back in finally blocks, so later tests see the defaults.
 */
package com.nd.commplatform.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdMsgContent;
import com.nd.commplatform.service.NdNewMessageNotification;
import com.norvono.AppHost;
import com.norvono.chongchong.Bugs;

/** ServiceManager's own calls (no caller in the game: the platform's public API). */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
	/**
	 * Every test uses the same singleton, so the app id, login and log level left by one test
	 * reach the next one; that is why each test restores what it changes.
	 */
	private final ServiceManager sm = ServiceManager.getInstance();

	/**
	 * Each callback adds two entries, the code and then the value. A list of size 2 therefore
	 * means exactly one answer has arrived, and get(1) is that answer's value.
	 */
	private static NdCallbackListener<Object> keep(final List<Object> out) {
		return new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object value) {
				out.add(code);
				out.add(value);
			}
		};
	}

	/**
	 * Id 100010 matches the app the server publishes versions for. The context is required:
	 * without setContext, init returns -5, as the first test checks.
	 */
	private static NdAppInfo app(Application context) {
		NdAppInfo info = new NdAppInfo();
		info.appId = 100010;
		info.appKey = "YOUR_APP_KEY";
		info.setContext(context);
		return info;
	}

	@Test
	public void initReadsDebugUrlsAndTheMessageServiceTellsOfMail() throws Exception {
		AppHost.start();
		Application context = RuntimeEnvironment.getApplication();
		NdAppInfo bare = new NdAppInfo();
		bare.appId = 5;
		bare.appKey = "k";
		// When init fails for want of a context, it keeps the app id already set by AppHost.start
		// (100010) rather than taking 5.
		assertEquals(-5, sm.init(2, bare)); // no context
		assertEquals(100010, sm.getAppId());
		// After setOrientation(7) the orientation still reads 2, so this value is not taken.
		sm.setOrientation(7);
		assertEquals(2, OrientationConfig.orientation);

		// The debug file lives on external storage, so the storage must report mounted before the
		// file is written and read there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File(Environment.getExternalStorageDirectory(), "debugUrl.xml");
		try (FileWriter out = new FileWriter(file)) {
			out.write("<urls><actappcenterurl>debugcenter</actappcenterurl></urls>");
		}
		// The current centre URL is kept so the test can show it is unchanged, and so it can be
		// put back afterwards.
		String center = OrientationConfig.appCenterUrl;
		// At log level 0, init succeeds but ignores the file.
		assertEquals(0, sm.init(2, app(context))); // not in debug mode: the file is not read
		assertEquals(center, OrientationConfig.appCenterUrl);
		// Log level 1 turns on the mode in which init reads debugUrl.xml and takes actappcenterurl
		// as the app centre URL.
		sm.setLogLevel(1);
		try {
			assertEquals(0, sm.init(2, app(context)));
			assertEquals("debugcenter", OrientationConfig.appCenterUrl);
		} finally {
			sm.setLogLevel(0);
			file.delete();
			sm.init(2, app(context));
			OrientationConfig.appCenterUrl = center;
		}

		// the message service: started for the logged-in user, it tells of an unread message
		AppHost.account("coremsgto", "pass1234");
		// The recipient's id must be read while it is logged in; after that, the sender logs in to
		// send the message.
		AppHost.account("coremsgfrom", "pass1234");
		assertEquals(0, AppHost.login("coremsgto", "pass1234"));
		String to = sm.getUserId();
		assertEquals(0, AppHost.login("coremsgfrom", "pass1234"));
		NdMsgContent text = new NdMsgContent();
		text.setContent("hello");
		final List<Object> sent = new ArrayList<Object>();
		SessionManager.getInstance().sendMessage(to, text, context, keep(sent));
		// sendMessage answers asynchronously; two entries mean its single callback arrived.
		assertTrue(AppHost.waitFor(() -> sent.size() == 2));
		// The recipient logs back in so that the service checks that user's unread mail.
		assertEquals(0, AppHost.login("coremsgto", "pass1234"));
		sm.startNotificationService();
		// startNotificationService only sends a start intent. Robolectric records the intent
		// without running the service, so the test builds and creates the service from that same
		// intent.
		Intent started = shadowOf(context).getNextStartedService();
		assertEquals(NdNewMessageNotification.class.getName(), started.getComponent().getClassName());
		ServiceController<NdNewMessageNotification> service = Robolectric.buildService(NdNewMessageNotification.class, started).create();
		NotificationManager notices = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// One unread message gives exactly one posted notification.
		assertTrue(AppHost.waitFor(() -> shadowOf(notices).size() == 1));
		service.destroy();
		sm.stopNotificationService();
		// stopNotificationService sends a stop intent, which Robolectric records as well.
		assertEquals(NdNewMessageNotification.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void updateCheck() throws Exception {
		Bugs game = AppHost.start();
		final List<Object> got = new ArrayList<Object>();
		// With no mounted card the check answers synchronously with code 0 and value 1, so got is
		// already filled here.
		sm.checkNewVersion(game, keep(got)); // no storage card: no request
		assertEquals(0, got.get(0));
		assertEquals(1, got.get(1));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		got.clear();
		// With storage mounted, the check asks the server and answers asynchronously.
		sm.checkNewVersion(game, keep(got));
		assertTrue(AppHost.waitFor(() -> got.size() == 2));
		assertEquals(0, got.get(0));
		assertEquals(0, got.get(1)); // the server keeps no newer version
		try { // a newer version (this one is 1): optional, declined (3) or taken (6), then forced (5)
			// Version code 2, named "2.0", not forced.
			AppHost.server().publish(100010, 2, "2.0", false);
			assertEquals(3, update(game, DialogInterface.BUTTON_NEGATIVE));
			assertEquals(6, update(game, DialogInterface.BUTTON_POSITIVE));
			// Accepting starts an activity whose data is the server root plus app/<appId>.apk.
			assertEquals(AppHost.server().getUrl() + "app/100010.apk", AppHost.nextStarted().getDataString());
			AppHost.server().publish(100010, 3, "3.0", true);
			assertEquals(5, update(game, DialogInterface.BUTTON_POSITIVE));
		} finally {
			AppHost.server().publish(100010, 1, "1.0", false); // the installed version is the newest again
		}
		String setting = System.getProperty("nd.server.url");
		// Binding port 0 and closing it yields a local port that nothing listens on, so the
		// request fails to connect.
		ServerSocket gone = new ServerSocket(0);
		gone.close();
		System.setProperty("nd.server.url", "http://127.0.0.1:" + gone.getLocalPort() + "/");
		// UrlConfig.load rereads the property; without it the old server address would stay in
		// use.
		UrlConfig.load();
		got.clear();
		try { // no answer: failed (4)
			sm.checkNewVersion(game, keep(got));
			assertTrue(AppHost.waitFor(() -> got.size() == 2));
		} finally {
			System.setProperty("nd.server.url", setting);
			UrlConfig.load();
		}
		// Value 4 is the failure code. It is checked after the finally block, so the server
		// address is already restored even if this assertion fails.
		assertEquals(4, got.get(1));
	}

	/** The update check up to its dialog, whose button is pressed; returns the value the listener got. */
	private int update(Bugs game, int button) {
		List<Object> got = new ArrayList<Object>();
		sm.checkNewVersion(game, keep(got));
		// The dialog appears only after the server has answered, so the test waits until it is
		// showing before pressing a button.
		assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		assertTrue(AppHost.waitFor(() -> got.size() == 2));
		// Index 1 holds the value, which is the update result code.
		return (Integer) got.get(1);
	}

	@Test
	public void genericRequestsAndIcons() {
		Bugs game = AppHost.start();
		AppHost.account("coregeneric", "pass1234");
		assertEquals(0, AppHost.login("coregeneric", "pass1234"));
		final List<Object> list = new ArrayList<Object>();
		final List<Object> icon = new ArrayList<Object>();
		// Key 1 asks for the platform's other games; the answer holds 4 entries.
		sm.queryWithKey(game, 1, keep(list));
		// loadIcon returns false here, for a checksum with no local copy, and delivers the icon
		// later through the listener.
		assertFalse(sm.loadIcon(sm.getUserId(), "0123456789abcdef0123456789abcdef", 1, game, keep(icon)));
		// The two requests run side by side, so the test waits for both answers together.
		assertTrue(AppHost.waitFor(() -> list.size() == 2 && icon.size() == 2));
		assertEquals(0, list.get(0)); // the platform's games other than this one
		assertEquals(4, ((List<?>) list.get(1)).size());
		assertEquals(0, icon.get(0)); // the server's answer for a checksum not cached here
		assertTrue(icon.get(1) instanceof NdIcon);
	}
}
