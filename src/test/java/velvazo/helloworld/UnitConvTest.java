/*
 * Drives the unit converter opened from the first menu item. Values are typed with the screen's
 * own keys and the result is read from its converted-value text. open takes the activity started
 * for result code 1. convert selects a category and two units, clears the input, types the value
 * and converts. The category and units chosen are restored on the next opening.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.Menu;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Menu → Unit conversion, as a user works it from the calculator. */
@RunWith(RobolectricTestRunner.class)
public class UnitConvTest extends AppScreen {
	UnitConvActivity unit;

	void open() {
		shadowOf(activity).clickMenuItem(Menu.FIRST);
		unit = startedForResult(UnitConvActivity.class, 1);
	}

	/** Types with the screen's own keys. */
	void type(String value) {
		// Digits and '.' map by their index in the string onto button0 to button10. Minus, degree
		// and minute go to their own keys, and any other character presses secondButton.
		for (char c : value.toCharArray()) {
			int digit = "0123456789.".indexOf(c);
			press(digit >= 0 ? new View[] { unit.button0, unit.button1, unit.button2, unit.button3, unit.button4,
					unit.button5, unit.button6, unit.button7, unit.button8, unit.button9, unit.button10 }[digit]
					: c == '-' ? unit.buttonMinus : c == '°' ? unit.degreeButton : c == '′' ? unit.minuteButton : unit.secondButton);
		}
	}

	/** Picks a category and two units, types the value with the keys and converts. */
	String convert(int category, int from, int to, String value) {
		unit.unitGallery.setSelection(category);
		idle();
		unit.spinner2.setSelection(from);
		unit.spinner3.setSelection(to);
		idle();
		// A long press on button11 empties the input first, so values from earlier conversions do
		// not run together.
		unit.button11.performLongClick();
		type(value);
		unit.convertButton.performClick();
		return unit.convertedUnitTextView.getText().toString();
	}

	@Test
	public void convertsTypedValuesAndRefusesANonNumber() {
		open();
		// Category 0 from unit 2 to unit 0 turns 3 into 0.9144, as for feet to metres. Category 10
		// turns 100 into 212, as for Celsius to Fahrenheit.
		assertEquals("0.9144", convert(0, 2, 0, "3"));
		assertEquals("212", convert(10, 0, 1, "100"));
		convert(0, 0, 1, "");
		unit.text.append("abc");
		press(unit.convertButton);
		// Letters appended to the input make convert show the correct-digits toast.
		assertEquals(activity.getString(R.string.please_input_correct_digital), ShadowToast.getTextOfLatestToast());

		Locale locale = Locale.getDefault();
		// The previous default locale is restored in finally so later tests are unaffected. Even
		// with a comma decimal separator and scientific notation on, the result still reads
		// 0.3048.
		Locale.setDefault(Locale.GERMANY); // "," is the decimal separator
		try {
			setPreference("scientific_notation_check_box", true);
			assertEquals("0.3048", convert(0, 2, 0, "1"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void tableFactors() {
		open();
		assertEquals("98066.5", convert(7, 14, 3, "1"));
		assertEquals("9.80665", convert(7, 15, 3, "1"));
		assertEquals("1.3558179483", convert(8, 9, 2, "1"));
		assertEquals("10.763910416709722", convert(14, 5, 7, "1"));
		assertEquals("1", convert(14, 1, 2, "1"));
		assertEquals("683", convert(14, 0, 1, "1"));
	}

	@Test
	public void degreesMinutesSecondsAndRadians() {
		open();
		// 30°15′ is 30 + 15/60 = 30.25°. Converting back gives 30°15′0.0″. 57.29577951308232 is
		// 180/π. 30.25 × π/180 = 0.5279620987282847.
		assertEquals("30.25°", convert(12, 0, 2, "30°15′"));
		assertEquals("30°15′0.0″", convert(12, 0, 0, "30.25°"));
		assertEquals("57.29577951308232°", convert(12, 0, 2, "1"));
		assertEquals("0.5279620987282847", convert(12, 0, 5, "30°15′"));
	}

	@Test
	public void changeOverConfirmCancelAndTheNextOpening() {
		open();
		convert(0, 2, 0, "3");
		// The change-over key swaps the two spinners, from 2 and 0 to 0 and 2. The second press
		// swaps them back before confirming.
		press(unit.changeOverButton);
		assertEquals(0, unit.spinner2.getSelectedItemPosition());
		assertEquals(2, unit.spinner3.getSelectedItemPosition());
		press(unit.changeOverButton);
		press(activity.button11);
		press(unit.confirmButton);
		backToCalculator(unit);
		// The calculator already held 1, and confirm adds the question 3 ft = ? m and the answer
		// 0.9144 on new lines.
		assertEquals("1\n3 ft = ? m\n0.9144", text());

		open();
		// The next opening restores category 0 and units 2 and 0 from the confirmed conversion.
		assertEquals(0, unit.unitGallery.getSelectedItemPosition());
		assertEquals(2, unit.spinner2.getSelectedItemPosition());
		assertEquals(0, unit.spinner3.getSelectedItemPosition());
		convert(5, 0, 1, "1");
		press(unit.cancelButton);
		// Cancel returns RESULT_CANCELED and leaves the calculator text alone. The category 5
		// picked before cancelling is still restored on the next opening.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(unit).getResultCode());
		backToCalculator(unit);
		assertEquals("1\n3 ft = ? m\n0.9144", text());
		open();
		assertEquals(5, unit.unitGallery.getSelectedItemPosition());
	}
}
