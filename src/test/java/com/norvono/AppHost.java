package com.norvono;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.feedback.MessageCenter;
import com.nd.commplatform.feedback.SessionManager;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.norvono.chongchong.Bugs;
import com.norvono.chongchong.WelcomeActivity;

import platformstub.PlatformServer;

/**
 * Test support: the platform server stand-in on this machine, the program's start (WelcomeActivity,
 * then the activity it starts) and the waiting a test needs while the request layer answers on the
 * main looper. One server serves every test of the run, so each test uses accounts of its own.
 */
public final class AppHost {
	private static PlatformServer server;
	private static Bugs game;
	private static ActivityController<Bugs> gameController;

	private AppHost() {
	}

	public static PlatformServer server() {
		if (server == null) {
			server = PlatformServer.start();
			System.setProperty("nd.server.url", server.getUrl());
		}
		return server;
	}

	/** Starts the program as Android would: the launcher, then the game activity it starts once the platform is up. */
	public static Bugs start() {
		server();
		if (game == null) {
			Robolectric.buildActivity(WelcomeActivity.class).setup();
			Intent next = nextStarted();
			assertNotNull("WelcomeActivity started nothing", next);
			gameController = Robolectric.buildActivity(Bugs.class, next).setup();
			game = gameController.get();
		} else {
			// each test has an Instrumentation of its own: what the game starts is then seen by this test
			ReflectionHelpers.setField(Activity.class, game, "mInstrumentation", ShadowInstrumentation.getInstrumentation());
		}
		return game;
	}

	/** Ends the game activity (as Android does once the game has quit) and starts the program anew. */
	public static Bugs restart() {
		start();
		gameController.pause().stop().destroy();
		game = null;
		return start();
	}

	/** Runs the main looper until cond holds, at most 20 s. */
	public static boolean waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** The next activity the program started, waiting for it. */
	public static Intent nextStarted() {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Builds the next activity the program started, as Android would. */
	public static Activity follow() {
		Intent next = nextStarted();
		assertNotNull("nothing was started", next);
		try {
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The page in front of the platform panel. */
	public static NdFrameInnerContent front() {
		return MessageCenter.getContentManager().getCurrentContent();
	}

	/** Every shown text under view, one line each. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The first list under root. */
	public static ListView list(View root) {
		if (root instanceof ListView) {
			return (ListView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			ListView found = list(((ViewGroup) root).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The shown view under root whose text is text. */
	public static View withText(View root, String text) {
		if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Creates an account on the server (registration with a name and password). */
	public static void account(String account, String password) {
		post(1101, "{\"Account\":\"" + account + "\",\"Password\":\"" + password + "\"}");
	}

	/** Logs in through the program's session layer; returns the answer code. */
	public static int login(String account, String password) {
		final int[] code = { Integer.MIN_VALUE };
		NdLoginConfig config = new NdLoginConfig();
		config.setAccount(account);
		config.setPassword(password);
		SessionManager.getInstance().login(config, RuntimeEnvironment.getApplication(), new NdCallbackListener() {
			@Override
			public void callback(int result, Object value) {
				code[0] = result;
			}
		}, null);
		assertTrue("no login answer", waitFor(() -> code[0] != Integer.MIN_VALUE));
		return code[0];
	}

	private static String post(int act, String params) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server().getUrl() + "?Act=" + act).openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(("{\"Act\":" + act + ",\"Params\":" + params + "}").getBytes("UTF-8"));
			try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
				return s.useDelimiter("\\A").hasNext() ? s.next() : "";
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
