/*
 * Drives the main calculator screen through its keys, hardware key events, touch gestures, menu
 * and preferences. It asserts on the text field, toasts, dialogs, sounds and view visibility.
 * After = the field holds the typed line, =, and the result, with the result repeated on the next
 * line. After a configuration change the activity is rebuilt, so tests read activity again rather
 * than keeping an old reference.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen from its start: its keys, menu and settings as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppScreen {
	@Test
	public void keysTypeAndEqualsWorksOutTheLine() {
		HelloWorldActivity a = activity;
		press(a.button11, a.button20, a.button12, a.button15, a.button13, a.button30);
		// 1+2×3 gives 7, so × binds before +.
		assertEquals("1+2×3=7\n7", text());
		a.clearButtonPressed();
		press(a.button36, a.button13, a.button16, a.button10, a.button30);
		// sin(30) gives 0.5, so angles are taken in degrees.
		assertEquals("sin(30)=0.5\n0.5", text());
		a.clearButtonPressed();
		press(a.button12, a.button21, a.button11, a.button16, a.button30);
		// 2^10 gives 1024, with key 21 typing ^ and key 16 typing 0.
		assertEquals("2^10=1024\n1024", text());
		a.clearButtonPressed();
		press(a.button20, a.button30);
		// A lone + followed by = gives no result, only the syntax error toast.
		assertEquals(activity.getString(R.string.syntax_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editingKeysAndUndoRedo() {
		HelloWorldActivity a = activity;
		// These six keys yield 1+2, a line break from key 18, and then 34.
		press(a.button11, a.button20, a.button12, a.button18, a.button13, a.button6);
		assertEquals("1+2\n34", text());
		// Key 5 deletes one character. A long press on it clears back to the start of the current
		// line and keeps the line break.
		press(a.button5);
		assertEquals("1+2\n3", text());
		a.button5.performLongClick();
		assertEquals("1+2\n", text());
		// The text 1+2 plus a newline has length 4. Two presses of key 9 move the cursor from 4 to
		// 2, and key 10 moves it forward to 3.
		press(a.button9, a.button9);
		assertEquals(2, a.text.getSelectionStart());
		press(a.button10);
		assertEquals(3, a.text.getSelectionStart());
		press(a.button28);
		assertEquals("", text());

		// Key 26 takes back a typed 7 or an inserted sin( alike. Key 31 brings back what was last
		// taken back, here sin().
		press(a.button7, a.button26);
		assertEquals("", text());
		press(a.button36, a.button26);
		assertEquals("", text());
		press(a.button31);
		assertEquals("sin()", text());
	}

	@Test
	public void copyAndPaste() {
		HelloWorldActivity a = activity;
		press(a.button4);
		// Pasting before anything has been copied shows a toast and inserts nothing.
		assertEquals(activity.getString(R.string.string_not_copied_yet), ShadowToast.getTextOfLatestToast());
		press(a.button11, a.button12, a.button20, a.button13);
		a.text.setSelection(1);
		// With the cursor at 1, inside 12 in 12+3, key 27 copies 12. Key 4 then pastes it at the
		// end, giving 12+312.
		press(a.button27);
		a.text.setSelection(a.text.length());
		press(a.button4);
		assertEquals("12+312", text());
	}

	@Test
	public void xyzDialogSavesNumbersOnly() {
		HelloWorldActivity a = activity;
		press(a.button35);
		AlertDialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.xyz_dialog_editText1)).setText("abc");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The X dialog refuses abc with a toast prefixed X- and stays open, so 4 can be entered
		// and saved next. Key 53 then types X, and X+1 evaluates to 5.
		assertEquals("X-" + activity.getString(R.string.value_input_error), ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.xyz_dialog_editText1)).setText("4");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		press(a.button53, a.button20, a.button11, a.button30);
		assertEquals("X+1=5\n5", text());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with the real font
	public void key32CyclesKeypadsInPortraitAndSetsPrecisionInLandscape() {
		HelloWorldActivity a = activity;
		// In portrait linearLayoutMain1 starts hidden. Key 32 cycles three states: both panels
		// shown, then the flipper hidden, then back to the start.
		assertEquals(View.GONE, a.linearLayoutMain1.getVisibility());
		press(a.button32);
		assertEquals(View.VISIBLE, a.myViewFlipperLinearLayout.getVisibility());
		assertEquals(View.VISIBLE, a.linearLayoutMain1.getVisibility());
		press(a.button32);
		assertEquals(View.GONE, a.myViewFlipperLinearLayout.getVisibility());
		assertEquals(View.VISIBLE, a.linearLayoutMain1.getVisibility());
		press(a.button32);
		assertEquals(View.GONE, a.linearLayoutMain1.getVisibility());

		press(a.button11, a.button12);
		// After switching to landscape the rebuilt activity keeps 12. Its text area fits at least
		// two lines, and the whole = key lies inside the window.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		idle();
		a = activity;
		assertEquals("12", text());
		assertTrue(a.text.getHeight() - a.text.getCompoundPaddingTop() - a.text.getCompoundPaddingBottom() >= 2 * a.text.getLineHeight());
		int[] equalsAt = new int[2];
		a.button30.getLocationInWindow(equalsAt);
		assertTrue(equalsAt[1] + a.button30.getHeight() <= a.getWindow().getDecorView().getHeight());
		press(a.button32);
		// In landscape key 32 opens a list instead of cycling keypads. Item 2 gives two decimal
		// places, so 12÷3 shows 4 but 1÷3 shows 0.33.
		shadowOf(latestDialog()).clickOnItem(2);
		idle();
		press(a.button14, a.button13, a.button30);
		assertEquals("12÷3=4\n4", text());
		a.clearButtonPressed();
		press(a.button11, a.button14, a.button13, a.button30);
		assertEquals("1÷3=0.33\n0.33", text());
	}

	@Test
	public void menuPagesAndExitKeepsTheText() throws Exception {
		// Menu items FIRST+5 and FIRST+6 both open the web dialog, loading the about page and the
		// new feature page from the assets.
		shadowOf(activity).clickMenuItem(Menu.FIRST + 5);
		WebView page = (WebView) latestDialog().findViewById(R.id.aboutwebview);
		assertEquals("file:///android_asset/html/about.html", shadowOf(page).getLastLoadedUrl());
		shadowOf(activity).clickMenuItem(Menu.FIRST + 6);
		page = (WebView) latestDialog().findViewById(R.id.aboutwebview);
		assertEquals("file:///android_asset/html/new_feature.html", shadowOf(page).getLastLoadedUrl());

		press(activity.button11, activity.button20);
		// Leaving through menu item FIRST+8 and starting again brings back 1+, so the text
		// survives the exit.
		exitThrough(() -> shadowOf(activity).clickMenuItem(Menu.FIRST + 8));
		start();
		assertEquals("1+", text());
	}

	@Test
	public void backAsksBeforeLeavingUnlessTheSettingSaysNot() throws Exception {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// By default Back asks before leaving and keeps the activity alive. With
		// exit_with_no_prompt_check_box set, Back finishes it at once.
		assertEquals(activity.getString(R.string.do_you_want_exit), shadowOf(latestDialog()).getMessage());
		assertFalse(activity.isFinishing());
		setPreference("exit_with_no_prompt_check_box", true);
		exitThrough(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Sends two down/up pairs at the same point, 60 ms apart and each held 20 ms. It then runs the
	 * main looper on by 500 ms, so any delayed tap handling has run before the caller checks.
	 */
	void doubleTap() {
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i < 2; i++) {
			activity.text.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, MotionEvent.ACTION_DOWN, 10, 10, 0));
			activity.text.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i + 20, MotionEvent.ACTION_UP, 10, 10, 0));
		}
		ShadowLooper.idleMainLooper();
		ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(500));
	}

	@Test
	public void hardwareKeysRotationDoubleTapAndHints() {
		// Hardware key events type into the field the same way the on-screen keys do.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PLUS));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
		assertEquals("7+1", text());

		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		idle();
		assertEquals("7+1", text());

		doubleTap();
		// Each double tap on the text field toggles linearLayoutMain, hiding it first and showing
		// it again on the second.
		assertEquals(View.GONE, activity.linearLayoutMain.getVisibility());
		doubleTap();
		assertEquals(View.VISIBLE, activity.linearLayoutMain.getVisibility());

		activity.clearButtonPressed();
		CharSequence firstHint = activity.text.getHint();
		press(activity.button11, activity.button5);
		// After typing 1 and deleting it with key 5, the hint differs from the one shown at first.
		assertNotEquals(firstHint.toString(), activity.text.getHint().toString());
	}

	@Test
	public void keySoundsFollowTheSettingAndTheResultIsReadOut() throws Exception {
		HelloWorldActivity a = activity;
		press(a.button11);
		// With the default sound option button11 plays R.raw.one. Option 2 plays R.raw.tap in
		// place of the digit sound, and option 3 plays neither.
		assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.one));
		shadowOf(a.soundPool).clearPlayed();
		setPreference("sound_setup_list_preference", "2");
		press(a.button12);
		assertFalse(shadowOf(a.soundPool).wasResourcePlayed(R.raw.two));
		assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.tap));
		shadowOf(a.soundPool).clearPlayed();
		setPreference("sound_setup_list_preference", "3");
		press(a.button13);
		assertFalse(shadowOf(a.soundPool).wasResourcePlayed(R.raw.three) || shadowOf(a.soundPool).wasResourcePlayed(R.raw.tap));

		setPreference("sound_setup_list_preference", "1");
		a.clearButtonPressed();
		press(a.button13, a.button20, a.button12, a.button30);
		// The result of 3+2 is read out on soundThread, so the test waits up to 5 s for that
		// thread before checking that equal and five were played.
		a.soundThread.join(5000);
		assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.equal));
		assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.five));
	}

	@Test
	public void firstStartWritesTheDefaultConstantsAndFunctions() throws Exception {
		// Both files are read before anything else touches them, so their contents are what the
		// first start wrote.
		String constants = new String(Files.readAllBytes(new File(CommonTest.DIR, "constants.xml").toPath()), "UTF-8");
		String functions = new String(Files.readAllBytes(new File(CommonTest.DIR, "functions.xml").toPath()), "UTF-8");
		assertTrue(constants.contains("code=\"pi\""));
		activity.text.setText("\u03c1^3-\u03c1");
		press(activity.button30);
		// The ρ constant written at first start is usable in an expression, and ρ^3-ρ gives 1.
		assertEquals("\u03c1^3-\u03c1=1\n1", text());
		assertTrue(functions.contains("functionName=\"C(m,n)\""));
		assertTrue(functions.contains("functionName=\"csc(x)\""));
	}
}
