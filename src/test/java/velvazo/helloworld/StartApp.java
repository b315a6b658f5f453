/*
 * Launches the app the way the home screen would and reports what it shows. start sets the HTTP
 * proxy properties and the app data folder, then resolves the launch intent from the package
 * manager and builds that activity. It lets background work post back for about a second, prints
 * the visible texts of the window and of every dialog still showing, and saves a PNG of the
 * window. collectTexts walks the view tree depth first.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches the launcher activity the manifest names, as a phone does, with the
 * stand-in server behind the proxy setting; prints the texts the screen shows and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/** Starts the stand-in server once per run and points Java's proxy setting at it. */
	static void startStandIn() throws Exception {
		// The properties are set only when the port is absent, so the server starts once per JVM
		// however many tests call this. The proxy port is whatever the server's start returns.
		if (System.getProperty("http.proxyPort") == null) {
			System.setProperty("http.proxyPort", String.valueOf(standin.StandInServer.start(0)));
			System.setProperty("http.proxyHost", "127.0.0.1");
		}
		// The phone gives every app its data folder; Robolectric does not.
		new File("/data/data/velvazo.helloworld").mkdirs();
	}

	@Test
	public void start() throws Exception {
		startStandIn();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("velvazo.helloworld");
		// The class comes from the launch intent's component, so the test follows whichever
		// launcher activity the manifest declares.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// The start's own background work (sounds, the update check) reports back to the main thread.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("Screen of " + launch.getComponent().getClassName() + ":" + texts);
		// getShownDialogs also keeps dialogs already dismissed, so only those still showing are
		// printed.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				StringBuilder dialogTexts = new StringBuilder();
				collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
				System.out.println("Dialog:" + dialogTexts);
			}
		}
		// The bitmap takes the decor view's laid-out size, so setup must have measured the window.
		// Native graphics mode makes the drawing produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screen.png");
	}

	/**
	 * A view that is not VISIBLE is skipped along with all its children. A text view with empty
	 * text contributes its hint instead, and each entry is wrapped in brackets.
	 */
	static void collectTexts(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			texts.append(" [").append(tv.getText().length() > 0 ? tv.getText() : tv.getHint()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
