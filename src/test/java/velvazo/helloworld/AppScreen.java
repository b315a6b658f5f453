/*
 * The base for screen tests. Before each test it empties the app's XML folder, starts the local
 * server and builds HelloWorldActivity through its whole start-up. The helpers drive Robolectric's
 * main looper by hand, so every click or result is followed by idle() to run what it posted.
 * Subclasses combine press, startedForResult and backToCalculator to walk a screen round trip, and
 * use waitFor and withNoServer for network replies.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import java.net.ServerSocket;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the calculator as a user does, with the stand-in server behind the proxy setting, and presses its keys. */
public abstract class AppScreen {
	ActivityController<HelloWorldActivity> controller;
	HelloWorldActivity activity;

	@Before
	public void setUp() throws Exception {
		// Spinners and galleries select as on a phone: the listener hears of it once laid out.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// Cleared before the activity starts, so no constants, functions or texts from an earlier
		// test are read at start-up.
		CommonTest.clearDataFolder();
		StartApp.startStandIn();
		start();
	}

	void start() throws Exception {
		controller = Robolectric.buildActivity(HelloWorldActivity.class).setup();
		activity = controller.get();
		// Waits up to 500 × 10 ms, about five seconds, for the sounds to load, then continues
		// either way.
		for (int i = 0; i < 500 && !activity.isSoundsLoaded; i++) {
			Thread.sleep(10);
		}
		idle();
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
		// idleMainLooper runs what is due now; advancing the clock by 50 ms also runs short
		// delayed posts.
		ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(50));
	}

	void press(View... keys) {
		for (View key : keys) {
			key.performClick();
			// Idling after every key lets each click's posted work finish before the next key is
			// pressed.
			idle();
		}
	}

	String text() {
		return activity.text.getText().toString();
	}

	void setPreference(String key, Object value) {
		android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
		// Only Boolean and String values are handled; any other type fails the cast to String.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, (String) value);
		}
		// commit writes at once, so the app sees the value on its next read.
		editor.commit();
	}

	AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** exitApp ends the process with System.exit, which a test stops at. */
	@SuppressWarnings("removal")
	static void exitThrough(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		// Grants every permission so the test keeps running, and refuses only exit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			action.run();
			// Reached only when action returns without exiting. This AssertionError is not caught
			// below, so the test fails.
			throw new AssertionError("no exit");
		} catch (SecurityException expected) {
		} finally {
			// Restored in finally so that later tests run without this manager.
			System.setSecurityManager(before);
		}
	}

	/** The screen that a key or menu item started for a result, started as the phone would. */
	<T extends Activity> T startedForResult(Class<T> type, int requestCode) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Fails when the next intent started for a result carries another request code, such as
		// anything but 2 for the currency screen.
		assertEquals(requestCode, started.requestCode);
		T screen = Robolectric.buildActivity(type, started.intent).setup().get();
		idle();
		return screen;
	}

	/** A started screen has finished: the calculator receives what it returned. */
	void backToCalculator(Activity screen) {
		ShadowActivity shadow = shadowOf(screen);
		// Hands the finished screen's result code and intent to the calculator, as
		// onActivityResult would receive them on a phone.
		shadowOf(activity).receiveResult(new Intent(activity, screen.getClass()), shadow.getResultCode(),
				shadow.getResultIntent());
		idle();
	}

	/** Lets the main thread run until done holds, or about five seconds have passed. */
	static void waitFor(BooleanSupplier done) throws Exception {
		// 250 × 20 ms is about five seconds. On timeout the method returns quietly, and the
		// caller's next assertion reports the failure.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	/** Runs action while the proxy setting points at a port where no server answers. */
	static void withNoServer(Callable<?> action) throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Port 0 picks a free port, and closing the socket at once leaves nothing listening there,
		// so any connection through the proxy is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			action.call();
		} finally {
			// Restored even when action throws. The property must already be set beforehand, since
			// System.setProperty rejects a null value.
			System.setProperty("http.proxyPort", port);
		}
	}
}
