/*
 * Drives Help and the update check from the calculator's menu. The update server answers from the
 * file named by the standin.update property, or from its default file when that property is unset.
 * Tests point the property at a newer file and clear it afterwards. Replies arrive on the main
 * looper, so each check is awaited with waitFor on a toast or a dialog title.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Menu;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Menu → Help, and the update check against the stand-in update server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndUpdateTest extends AppScreen {

	@After
	public void currentVersion() {
		// Cleared after each test so the next one gets the default file, whose version the app
		// reports as the latest.
		System.clearProperty("standin.update");
	}

	String dialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no alert dialog has been shown, which lets waitFor poll before one
		// appears.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
	}

	@Test
	public void helpShowsItsTwoPages() {
		shadowOf(activity).clickMenuItem(Menu.FIRST + 4);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Menu.FIRST + 4 may start other screens first, so intents are skipped until
		// HelpActivity's arrives.
		while (!HelpActivity.class.getName().equals(started.getComponent().getClassName())) {
			started = shadowOf(activity).getNextStartedActivity();
		}
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
		assertNotNull(shadowOf(help.getTabHost()).getSpecByTag("tab1"));
		assertNotNull(shadowOf(help.getTabHost()).getSpecByTag("tab2"));
		// The test locale is not zh-CN, so the plain .html pages load.
		assertEquals("file:///android_asset/html/introduction.html",
				shadowOf((WebView) help.findViewById(R.id.helpwebview1)).getLastLoadedUrl());
		assertEquals("file:///android_asset/html/guide.html",
				shadowOf((WebView) help.findViewById(R.id.helpwebview2)).getLastLoadedUrl());
	}

	@Test
	public void menuUpdateAnswersLatestNewerOrConnectFailed() throws Exception {
		shadowOf(activity).clickMenuItem(Menu.FIRST + 7);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The default file's version matches the app's own, which gives the latest-version toast.
		assertEquals(activity.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());

		System.setProperty("standin.update", "stubs/update/update-newer.xml");
		shadowOf(activity).clickMenuItem(Menu.FIRST + 7);
		String title = activity.getString(R.string.new_version_detected);
		waitFor(() -> title.equals(dialogTitle()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog message comes from the newer file.
		assertEquals("A newer version: faster calculation.", shadowOf(dialog).getMessage().toString());
		// A phone with no stock browser, and another app that views links.
		shadowOf(activity.getApplication()).checkActivities(true);
		// checkActivities(true) makes startActivity fail for any intent without a registered
		// handler, so the download link must go to the viewer registered here.
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "other.viewer";
		viewer.activityInfo.name = "other.viewer.View";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://updates.example/download/calculator.apk")), viewer);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		// Other intents may be started on accept, so any before the ACTION_VIEW are skipped.
		while (!Intent.ACTION_VIEW.equals(browser.getAction())) {
			browser = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals("http://updates.example/download/calculator.apk", browser.getDataString());

		ShadowToast.reset();
		// With no server, the check shows connect_failed rather than a version answer.
		withNoServer(() -> {
			shadowOf(activity).clickMenuItem(Menu.FIRST + 7);
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			return null;
		});
		assertEquals(activity.getString(R.string.connect_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNoNetworkUpdateOffersTheNetworkSettings() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		shadowOf(activity).clickMenuItem(Menu.FIRST + 7);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.no_available_network), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Here the settings screen is started for a result, unlike from the currency screen.
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void theFirstStartChecksByItselfAndTellsOnlyOfANewerVersion() throws Exception {
		String title = activity.getString(R.string.new_version_detected);
		// Gives any start-up check half a second to answer; with the default file, no new-version
		// dialog may appear.
		Thread.sleep(500);
		idle();
		assertNotEquals(title, dialogTitle());

		System.setProperty("standin.update", "stubs/update/update-newer.xml");
		// Starts a fresh calculator with the newer file set. The dialog then appears without any
		// menu click.
		start();
		waitFor(() -> title.equals(dialogTitle()));
		assertEquals(title, dialogTitle());
	}
}
