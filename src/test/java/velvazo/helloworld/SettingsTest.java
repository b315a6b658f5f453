/*
 * Changes one setting at a time through the real settings screen, then checks its effect on the
 * calculator. change makes the whole round trip. Menu item FIRST+3 starts SettingActivity for
 * result with code 3, and the preference's change listener is called as a tap would. The settings
 * screen finishes, and its result is delivered while the calculator is paused, before it resumes.
 * Tests then inspect key labels, results, hints, sounds, vibration, window flags and shared
 * preferences.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.preference.Preference;
import android.view.Menu;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Menu → Settings: each setting changed on the settings screen, and its effect on the calculator. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppScreen {

	/** Opens the settings screen, changes one setting as a tap does, and comes back. */
	SettingActivity change(String key, Object value) {
		shadowOf(activity).clickMenuItem(Menu.FIRST + 3);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(3, started.requestCode);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();
		Preference preference = settings.findPreference(key);
		// Calls the listener the preference would call on a tap, passing the new value as the tap
		// would.
		preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
		settings.finish();
		ShadowActivity shadow = shadowOf(settings);
		Intent data = shadow.getResultIntent();
		// The result arrives between pause and resume, as on a device. Code in the calculator's
		// resume therefore runs after the result has been handled.
		controller.pause();
		shadowOf(activity).receiveResult(new Intent(activity, SettingActivity.class), shadow.getResultCode(), data);
		controller.resume();
		idle();
		return settings;
	}

	@Test
	public void summariesShowTheDefaults() {
		// The change only serves to open the screen. The summaries still show the defaults: sound
		// option 0, vibration 50, 14 decimal places and 14 days.
		SettingActivity settings = change("read_out_result_check_box", true);
		assertEquals(activity.getResources().getStringArray(R.array.sound_setup_array)[0],
				settings.findPreference("sound_setup_list_preference").getSummary());
		assertEquals("50", settings.findPreference("button_vibration_check_box").getSummary());
		assertEquals("14, " + activity.getString(R.string.only_when_scientific_notation_off),
				settings.findPreference("decimal_place_list_preference").getSummary());
		assertEquals("14 days", settings.findPreference("update_period_preference").getSummary());
	}

	@Test
	public void keyLabelsAndOrder() {
		// By default the digit keys run in reverse, so button1 shows 7, and ÷ sits on button14.
		// Each change relabels the keys, ending with + on button14 and * on button19.
		assertEquals("7", activity.button1.getText().toString());
		assertEquals("÷", activity.button14.getText().toString());
		change("one_to_nine_in_reverse_check_box", false);
		assertEquals("1", activity.button1.getText().toString());
		change("multiply_divide_substitution_check_box", true);
		assertEquals("/", activity.button14.getText().toString());
		change("plus_minus_multiply_divide_in_reverse_check_box", false);
		assertEquals("+", activity.button14.getText().toString());
		assertEquals("*", activity.button19.getText().toString());
	}

	@Test
	public void scientificNotationAndDecimalPlaces() {
		// With 2 decimal places 1÷3 shows 0.33. With scientific notation on, the rounding no
		// longer applies and the full double value is shown.
		change("decimal_place_list_preference", "2");
		press(activity.button11, activity.button14, activity.button13, activity.button30);
		assertEquals("1÷3=0.33\n0.33", text());
		activity.clearButtonPressed();
		change("scientific_notation_check_box", true);
		press(activity.button11, activity.button14, activity.button13, activity.button30);
		assertEquals("1÷3=0.3333333333333333\n0.3333333333333333", text());
	}

	@Test
	public void resultLineHintAndAutoSave() throws Exception {
		change("show_result_in_next_line_check_box", false);
		press(activity.button11, activity.button20, activity.button12, activity.button30);
		// With the result line off, = leaves only an empty line after 1+2=3.
		assertEquals("1+2=3\n", text());
		change("display_text_hint_check_box", false);
		activity.clearButtonPressed();
		assertEquals("", activity.text.getHint().toString());
		// With auto save off, the 1 typed before exiting is gone after restart.
		change("auto_save_text_check_box", false);
		press(activity.button11);
		exitThrough(activity::exitApp);
		start();
		assertEquals("", text());
	}

	@Test
	public void readOutAndVibration() throws Exception {
		change("read_out_result_check_box", false);
		shadowOf(activity.soundPool).clearPlayed();
		press(activity.button11, activity.button20, activity.button12, activity.button30);
		// With read out off, = plays no equal sound.
		assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.equal));

		change("button_vibration_check_box", true);
		change("vibration_length_list_preference", "100");
		// With vibration on and its length set to 100, one key press vibrates for 100 ms.
		press(activity.button11);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	/**
	 * A Canvas that only counts drawLine calls, so the test can see how many ruled lines the text
	 * field draws.
	 */
	static class LineCounter extends Canvas {
		int lines;

		@Override
		public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
			lines++;
		}
	}

	@Test
	public void linesInTheTextArea() {
		press(activity.button11, activity.button18, activity.button12);
		LineCounter canvas = new LineCounter();
		activity.text.draw(canvas);
		// Two lines of text draw no rules by default and two with the setting on. The same counter
		// is reused, which works because the first draw added nothing.
		assertEquals(0, canvas.lines);
		change("draw_lines_in_text_area_check_box", true);
		activity.text.draw(canvas);
		assertEquals(2, canvas.lines);
	}

	@Test
	public void fullScreenAndKeepScreenOnWhenTheSettingsClose() {
		// Each window flag is set or cleared when the settings screen returns, and clearing full
		// screen removes the flag again.
		change("full_screen_check_box", true);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		change("keep_screen_on_check_box", true);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		change("full_screen_check_box", false);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void updatePeriodIsCopiedForTheUpdateCheck() {
		// The chosen period 4 is also copied into the mySharedPreferences file under
		// update_period_selected_value.
		change("update_period_preference", "4");
		assertEquals("4", activity.getSharedPreferences("mySharedPreferences", Context.MODE_PRIVATE)
				.getString("update_period_selected_value", null));
	}
}
