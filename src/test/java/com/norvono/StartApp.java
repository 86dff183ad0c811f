package com.norvono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's launcher (Robolectric is the host): starts the platform server
 * stand-in, builds the launcher activity and follows the activities it starts, printing
 * what each one shows. Classes are looked up by name so that it runs as far as the build
 * allows and says where it stops. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private Dialog shownDialog;
	private CharSequence shownToast;

	@Test
	public void start() throws Exception {
		Object server = null;
		try {
			Class<?> c = Class.forName("platformstub.PlatformServer");
			server = c.getMethod("start").invoke(null);
			String url = (String) c.getMethod("getUrl").invoke(server);
			System.setProperty("nd.server.url", url);
			say("platform server stand-in at " + url);
		} catch (ClassNotFoundException e) {
			say("no platform server stand-in in the build yet");
		}
		follow(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.norvono.chongchong.WelcomeActivity"));
		try {
			// as the native game does when the player opens the social screens: the platform asks for a login first
			say("the game calls PayInterface.showSocial()");
			Class.forName("com.norvono.payment.PayInterface").getMethod("showSocial").invoke(null);
			follow(next());
		} catch (ClassNotFoundException e) {
			say("stops: com.norvono.payment.PayInterface is not in the build yet");
		}
		if (server != null) {
			server.getClass().getMethod("stop").invoke(server);
		}
	}

	/** Builds each activity the program starts, from intent on, and prints what it shows. */
	private void follow(Intent intent) {
		for (int step = 0; intent != null && step < 10; step++) {
			String name = intent.getComponent().getClassName();
			Activity activity;
			try {
				Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
				activity = Robolectric.buildActivity(cls, intent).setup().get();
			} catch (ClassNotFoundException e) {
				say("stops: " + name + " is not in the build yet");
				break;
			} catch (Throwable t) {
				say("stops: " + name + " fails: " + t);
				t.printStackTrace(System.out);
				break;
			}
			say("activity " + name);
			show(activity.getWindow().getDecorView());
			intent = next();
			if (intent == null) {
				say("nothing more starts; " + name + (activity.isFinishing() ? " has finished" : " stays"));
			}
		}
	}

	/** Runs the main looper until an activity is started (up to 5 s); prints dialogs and toasts on the way. */
	private Intent next() {
		for (int i = 0; i < 100; i++) {
			try {
				shadowOf(Looper.getMainLooper()).idle();
			} catch (Throwable t) {
				say("stops: the main looper fails: " + t);
				t.printStackTrace(System.out);
				return null;
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
				shownDialog = dialog;
				say("dialog");
				show(dialog.getWindow().getDecorView());
			}
			CharSequence toast = ShadowToast.getTextOfLatestToast();
			if (toast != null && !toast.equals(shownToast)) {
				shownToast = toast;
				say("toast: " + toast);
			}
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null && intent.getComponent() != null) {
				return intent;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return null;
			}
		}
		return null;
	}

	private static void show(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			say("  \"" + ((TextView) view).getText() + "\"");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				show(group.getChildAt(i));
			}
		}
	}

	private static void say(String line) {
		System.out.println("[start] " + line);
		System.out.flush();
	}
}
