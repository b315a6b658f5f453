/*
 * Drives the currency screen from the calculator's menu, through conversion requests and back
 * again. Each test opens the screen via open(), then sets the two spinners, types an amount and
 * waits on the screen's progress dialog, whose closing marks the reply. Results reach the
 * calculator through backToCalculator.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Menu → Currency conversion, against the stand-in currency service on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyConvTest extends AppScreen {
	CurrencyConvActivity currency;

	void open() {
		shadowOf(activity).clickMenuItem(Menu.FIRST + 1);
		currency = startedForResult(CurrencyConvActivity.class, 2);
	}

	/** Chooses the currencies, types the amount and presses Retrieve; waits for the answer. */
	void retrieve(int from, int to, String amount) throws Exception {
		currency.spinner2.setSelection(from);
		currency.spinner3.setSelection(to);
		// Idles so that the spinners' selection listeners run before the amount is typed.
		idle();
		currency.button11.performLongClick();
		currency.text.append(amount);
		currency.retrieveButton.performClick();
		// The progress dialog closes once a reply or a failure has been handled, so its closing
		// marks the end of the request.
		waitFor(() -> !currency.dialog.isShowing());
	}

	@Test
	public void retrievesTheRateAndConfirmInsertsIt() throws Exception {
		open();
		currency.spinner2.setSelection(5);
		currency.spinner3.setSelection(0);
		idle();
		press(currency.button11, currency.button1, currency.button0, currency.button0);
		currency.retrieveButton.performClick();
		// Clearing the text after the press shows that the request uses the amount read at press
		// time.
		currency.text.setText(""); // before the reply arrives
		// While the request is pending, the progress dialog is the latest dialog.
		assertEquals(currency.dialog, ShadowDialog.getLatestDialog());
		waitFor(() -> !currency.dialog.isShowing());
		assertEquals("634.25", currency.convertedCurrencyTextView.getText().toString());
		// Reversing the pair converts 634.25 back to exactly 100.
		retrieve(0, 5, "634.25");
		assertEquals("100", currency.convertedCurrencyTextView.getText().toString());
		press(currency.confirmButton);
		backToCalculator(currency);
		// Confirm inserts two lines: the amount with both codes, then the converted value.
		assertEquals("634.25 CNY = ? USD\n100", text());
	}

	@Test
	public void aNonNumberAsksNothing() throws Exception {
		open();
		// A malformed number shows a toast and sends no request.
		retrieve(5, 0, "1..2");
		assertEquals(activity.getString(R.string.please_input_correct_digital), ShadowToast.getTextOfLatestToast());
		assertFalse(currency.dialog.isShowing());
		assertEquals("", currency.convertedCurrencyTextView.getText().toString());
	}

	@Test
	public void anUnknownCodeOrNoAnswerIsNoResponse() throws Exception {
		open();
		retrieve(11, 0, "1");
		assertEquals(activity.getString(R.string.no_response_from_server), ShadowToast.getTextOfLatestToast());
		// Reset so the assertion below sees only the toast from the request made with no server.
		ShadowToast.reset();
		// With no server, the failed connection gives the same toast as the answer for position
		// 11.
		withNoServer(() -> {
			retrieve(5, 0, "1");
			return null;
		});
		assertEquals(activity.getString(R.string.no_response_from_server), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNoNetworkItOffersTheNetworkSettings() throws Exception {
		open();
		ConnectivityManager manager = (ConnectivityManager) currency.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen offers the settings instead of sending.
		shadowOf(manager).setActiveNetworkInfo(null);
		retrieve(5, 0, "1");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.no_available_network), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The settings screen is started plainly from the currency screen, not for a result.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(currency).getNextStartedActivity().getAction());
	}

	@Test
	public void changeOverCancelAndTheNextOpening() throws Exception {
		open();
		currency.spinner2.setSelection(5);
		currency.spinner3.setSelection(4);
		idle();
		press(currency.changeOverButton);
		// Change-over swaps the two selections.
		assertEquals(4, currency.spinner2.getSelectedItemPosition());
		assertEquals(5, currency.spinner3.getSelectedItemPosition());
		press(currency.cancelButton);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(currency).getResultCode());
		backToCalculator(currency);
		// Cancel returns RESULT_CANCELED, and the calculator text stays empty.
		assertEquals("", text());
		open();
		// A new opening restores the pair chosen last time, even after a cancel.
		assertEquals(4, currency.spinner2.getSelectedItemPosition());
		assertEquals(5, currency.spinner3.getSelectedItemPosition());
	}
}
