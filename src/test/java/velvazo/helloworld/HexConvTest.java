/*
 * Drives the number base converter that calculator key 34 opens. It checks conversions between
 * bases, checks which digit keys are enabled in each base, and checks the value handed back to the
 * calculator. Each test must call open first, because keys and shown read the hex field it sets.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Key 34 on the calculator: the number base converter. */
@RunWith(RobolectricTestRunner.class)
public class HexConvTest extends AppScreen {
	HexConvActivity hex;

	/**
	 * Presses key 34 and takes the converter the calculator started for result with request code
	 * 1. The other helpers all act on the hex field stored here.
	 */
	void open() {
		press(activity.button34);
		hex = startedForResult(HexConvActivity.class, 1);
	}

	void keys(int... ids) {
		for (int id : ids) {
			hex.findViewById(id).performClick();
		}
	}

	String shown() {
		return hex.text.getText().toString();
	}

	@Test
	public void convertsBetweenBasesWithOnlyTheBasesDigitKeys() {
		open();
		// Typing 255 in the starting base and then switching to hex shows FF. Switching to decimal
		// at the end shows 255 again and disables the F key.
		keys(R.id.hex_conv_button2, R.id.hex_conv_button5, R.id.hex_conv_button5, R.id.hex_conv_buttonHex);
		assertEquals("FF", shown());
		View keyF = hex.findViewById(R.id.hex_conv_buttonF);
		assertTrue(keyF.isEnabled());
		keys(R.id.hex_conv_buttonBin);
		assertEquals("11111111", shown());
		assertFalse(hex.findViewById(R.id.hex_conv_button2).isEnabled());
		keys(R.id.hex_conv_buttonOct);
		assertEquals("377", shown());
		assertFalse(hex.findViewById(R.id.hex_conv_button8).isEnabled());
		assertTrue(hex.findViewById(R.id.hex_conv_button7).isEnabled());
		keys(R.id.hex_conv_buttonDec);
		assertEquals("255", shown());
		assertFalse(keyF.isEnabled());
	}

	@Test
	public void backspaceMinusAndBackToTheCalculator() {
		open();
		// The 1 and 000 keys give 1000, and backspace drops one digit, leaving 100.
		keys(R.id.hex_conv_button1, R.id.hex_conv_button000, R.id.hex_conv_buttonBackspace);
		assertEquals("100", shown());
		// Minus then Hex turns -100 into -64, so the sign survives the conversion.
		keys(R.id.hex_conv_buttonMinus, R.id.hex_conv_buttonHex);
		assertEquals("-64", shown());
		hex.onBackPressed();
		// Back ends the converter with result code 10, and after returning the calculator's text
		// is -64.
		assertEquals(10, shadowOf(hex).getResultCode());
		backToCalculator(hex);
		assertEquals("-64", text());
	}
}
