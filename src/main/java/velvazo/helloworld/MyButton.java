/*
 * A Button that runs the shared vibration check before each click. vibrate is static so that
 * MyImageButton reuses the same preference test.
 */
package velvazo.helloworld;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A calculator key; it vibrates on a click when the user has turned key vibration on.
 */
public class MyButton extends Button {

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean performClick() {
		// Vibrates before super.performClick, so the feedback comes before the click listener
		// runs.
		vibrate(getContext());
		return super.performClick();
	}

	/**
	 * Vibrates for vibration_length_list_preference milliseconds when button_vibration_check_box
	 * is on.
	 */
	static void vibrate(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Nothing vibrates while HelloWorldActivity.vibrator is null, even when the option is on.
		if (sharedPreferences.getBoolean("button_vibration_check_box", false) && HelloWorldActivity.vibrator != null) {
			// The length is stored as a string preference, with "50" as the default when unset. A
			// value that is not a whole number makes parseLong throw during the click.
			HelloWorldActivity.vibrator.vibrate(Long.parseLong(sharedPreferences.getString("vibration_length_list_preference", "50")));
		}
	}
}
