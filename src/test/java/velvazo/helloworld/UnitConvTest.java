package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.Gallery;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Menu → Unit conversion, as a user works it from the calculator. */
@RunWith(RobolectricTestRunner.class)
public class UnitConvTest extends AppScreen {
	UnitConvActivity unit;

	void open() {
		shadowOf(activity).clickMenuItem(Menu.FIRST);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		unit = Robolectric.buildActivity(UnitConvActivity.class, started.intent).setup().get();
		idle();
	}

	/** Picks a category and two units, types the value with the keys and converts. */
	String convert(int category, int from, int to, String value) {
		unit.unitGallery.setSelection(category);
		idle();
		unit.spinner2.setSelection(from);
		unit.spinner3.setSelection(to);
		idle();
		unit.button11.performLongClick();
		unit.text.append(value);
		unit.convertButton.performClick();
		return unit.convertedUnitTextView.getText().toString();
	}

	void backToCalculator() {
		ShadowActivity shadow = shadowOf(unit);
		Intent data = shadow.getResultIntent();
		shadowOf(activity).receiveResult(new Intent(activity, UnitConvActivity.class), shadow.getResultCode(), data);
		idle();
	}

	@Test
	public void convertsTypedValuesAndRefusesANonNumber() {
		open();
		unit.unitGallery.setSelection(0);
		idle();
		unit.spinner2.setSelection(2);
		unit.spinner3.setSelection(0);
		idle();
		unit.button11.performLongClick();
		press(unit.button3);
		press(unit.convertButton);
		assertEquals("0.9144", unit.convertedUnitTextView.getText().toString());
		assertEquals("212", convert(10, 0, 1, "100"));
		convert(0, 0, 1, "abc");
		assertEquals(activity.getString(R.string.please_input_correct_digital), ShadowToast.getTextOfLatestToast());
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
		press(unit.degreeButton);
		assertEquals("30.25°", convert(12, 0, 2, "30°15′"));
		assertEquals("30°15′0.0″", convert(12, 0, 0, "30.25°"));
		assertEquals("57.29577951308232°", convert(12, 0, 2, "1"));
		assertEquals("0.5279620987282847", convert(12, 0, 5, "30°15′"));
	}

	@Test
	public void changeOverConfirmCancelAndTheNextOpening() {
		open();
		convert(0, 2, 0, "3");
		press(unit.changeOverButton);
		assertEquals(0, unit.spinner2.getSelectedItemPosition());
		assertEquals(2, unit.spinner3.getSelectedItemPosition());
		press(unit.changeOverButton);
		press(activity.button11);
		press(unit.confirmButton);
		backToCalculator();
		assertEquals("1\n3 ft = ? m\n0.9144", text());

		open();
		assertEquals(0, unit.unitGallery.getSelectedItemPosition());
		assertEquals(2, unit.spinner2.getSelectedItemPosition());
		assertEquals(0, unit.spinner3.getSelectedItemPosition());
		convert(5, 0, 1, "1");
		press(unit.cancelButton);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(unit).getResultCode());
		backToCalculator();
		assertEquals("1\n3 ft = ? m\n0.9144", text());
		open();
		assertEquals(5, unit.unitGallery.getSelectedItemPosition());
	}
}
