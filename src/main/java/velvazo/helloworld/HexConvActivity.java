/*
 * A base converter. The digit keys append to one TextView, and each base key reparses that text in
 * the current base and rewrites it in the chosen one through BigInteger, so numbers of any length
 * survive. The base field records how the current text is to be read, and setBase keeps the
 * enabled digit keys in step with it. Pressing Back hands the shown text back to the calculator.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.math.BigInteger;

/**
 * Converts a whole number between binary, octal, decimal and hexadecimal. Back returns the shown
 * text to HelloWorldActivity with UNIT_CONV_ACTIVITY_RESULT_CODE_1 under "strToText".
 */
public class HexConvActivity extends Activity {
	/** The digit keys 0-9 and A-F; key i types digit i. */
	static final int[] DIGIT_IDS = { R.id.hex_conv_button0, R.id.hex_conv_button1, R.id.hex_conv_button2,
			R.id.hex_conv_button3, R.id.hex_conv_button4, R.id.hex_conv_button5, R.id.hex_conv_button6,
			R.id.hex_conv_button7, R.id.hex_conv_button8, R.id.hex_conv_button9, R.id.hex_conv_buttonA,
			R.id.hex_conv_buttonB, R.id.hex_conv_buttonC, R.id.hex_conv_buttonD, R.id.hex_conv_buttonE,
			R.id.hex_conv_buttonF };
	TextView text;
	/**
	 * Runs parallel to DIGIT_IDS, so digitButtons[i] types digit i and setBase can enable it by
	 * its index.
	 */
	Button[] digitButtons = new Button[DIGIT_IDS.length];
	/**
	 * The base the current text is written in. BaseListener parses with this value before it
	 * switches to the new base.
	 */
	int base = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hex_conv);
		text = (TextView) findViewById(R.id.hex_conv_text);
		// One listener serves every typing key and appends the key's own label. Each label must
		// therefore be exactly the digits it types: the "00" key appends two zeros.
		View.OnClickListener typeListener = new View.OnClickListener() {
			public void onClick(View v) {
				text.append(((Button) v).getText());
			}
		};
		for (int i = 0; i < DIGIT_IDS.length; i++) {
			digitButtons[i] = (Button) findViewById(DIGIT_IDS[i]);
			digitButtons[i].setOnClickListener(typeListener);
		}
		findViewById(R.id.hex_conv_button00).setOnClickListener(typeListener);
		findViewById(R.id.hex_conv_button000).setOnClickListener(typeListener);
		findViewById(R.id.hex_conv_buttonBin).setOnClickListener(new BaseListener(2));
		findViewById(R.id.hex_conv_buttonOct).setOnClickListener(new BaseListener(8));
		findViewById(R.id.hex_conv_buttonDec).setOnClickListener(new BaseListener(10));
		findViewById(R.id.hex_conv_buttonHex).setOnClickListener(new BaseListener(16));
		findViewById(R.id.hex_conv_buttonMinus).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str = text.getText().toString();
				// Toggles a leading minus: "-1A" becomes "1A" and "1A" becomes "-1A". On empty
				// text it yields a lone "-".
				text.setText(str.startsWith("-") ? str.substring(1) : "-" + str);
			}
		});
		findViewById(R.id.hex_conv_buttonBackspace).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str = text.getText().toString();
				// Skips empty text so that substring never gets an end of -1.
				if (str.length() > 0) {
					text.setText(str.substring(0, str.length() - 1));
				}
			}
		});
		// Starts in decimal, which leaves keys A-F disabled.
		setBase(10);
	}

	/** Enables only the digit keys that the base uses. */
	void setBase(int newBase) {
		base = newBase;
		for (int i = 0; i < digitButtons.length; i++) {
			// With base 8, keys 0-7 stay enabled while 8, 9 and A-F are disabled; base 16 enables
			// all sixteen keys.
			digitButtons[i].setEnabled(i < base);
		}
	}

	class BaseListener implements View.OnClickListener {
		int newBase;

		BaseListener(int newBase) {
			this.newBase = newBase;
		}

		public void onClick(View v) {
			String str = text.getText().toString();
			// Empty text or a lone minus has no value to convert, so only the base changes.
			if (str.length() > 0 && !"-".equals(str)) {
				// The text is parsed in the old base before setBase switches it. For example,
				// "255" in base 10 becomes "FF" in hexadecimal, and "FF" then becomes "11111111"
				// in binary. toUpperCase keeps the letters matching the A-F keys.
				text.setText(new BigInteger(str, base).toString(newBase).toUpperCase());
			}
			setBase(newBase);
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The text is sent even when empty, so nothing typed gives "".
		intent.putExtra("strToText", text.getText().toString());
		setResult(Constant.UNIT_CONV_ACTIVITY_RESULT_CODE_1, intent);
		super.onBackPressed();
	}
}
