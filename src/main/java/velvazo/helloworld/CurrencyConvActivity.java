/*
 * Runs a currency converter screen: the user picks a source and a target currency from two flag
 * spinners, types an amount on an on-screen keypad, and fetches the live rate from a SOAP web
 * service. onCreate applies window preferences, then builds the currency table, binds the views,
 * wires the listeners, fills the spinners and creates the main-thread Handler, in that order,
 * because each later step reads fields the earlier ones set. Retrieve parses the amount into a
 * field, shows a progress dialog and starts a GetCurrencyTask. That task's background call stores
 * the rate in a shared field and posts message 1 or 2 to the Handler. The Handler computes and
 * shows the product and keeps a summary line that Confirm returns to the caller, while spinner
 * positions persist in this activity's private preferences across configuration changes and
 * launches.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.xmlpull.v1.XmlPullParserException;

public class CurrencyConvActivity extends Activity {
	/**
	 * The spinner2 and spinner3 fields hold the source and target spinners; their selected
	 * positions index currencyArray directly, so both spinners must keep an adapter built over
	 * that array.
	 */
	public Spinner spinner2;
	public Spinner spinner3;
	public EditText text;
	/**
	 * Keys button0 to button9 append digits, button10 appends the decimal point and button11
	 * deletes; all twelve are looked up again after each configuration change, so listeners set on
	 * the old instances do not carry over.
	 */
	public MyButton button0;
	public MyButton button1;
	public MyButton button2;
	public MyButton button3;
	public MyButton button4;
	public MyButton button5;
	public MyButton button6;
	public MyButton button7;
	public MyButton button8;
	public MyButton button9;
	public MyButton button10;
	public MyButton button11;
	public Button retrieveButton;
	public Button confirmButton;
	public Button changeOverButton;
	public Button cancelButton;
	public TextView convertedCurrencyTextView;
	ArrayList<Map<String,Object>> itemList = new ArrayList<Map<String,Object>>();
	IconAdapter spinner2Adapter;
	IconAdapter spinner3Adapter;
	/**
	 * Created in otherInit on the main thread; GetCurrencyTask posts what=1 on success and what=2
	 * on failure, so views are only touched from the main thread.
	 */
	Handler handler;
	/**
	 * Built once in init and reused for every request: getExchangeRateInfo shows it and the
	 * Handler dismisses it on either outcome.
	 */
	MyProgressDialog dialog;
	/**
	 * Written by GetCurrencyTask on its worker thread just before it posts message 1, and read by
	 * the Handler when that message arrives; each request overwrites it.
	 */
	String exchangeRate;
	/**
	 * Null until a conversion completes; then it holds the full summary (question line plus
	 * result) that Confirm hands back to the caller.
	 */
	String convertedCurrencyResult;
	/**
	 * Built in two steps: Retrieve sets it to the question line, e.g. "2 USD = ? CNY\n", and the
	 * Handler appends the formatted result.
	 */
	String toMainUiStr;
	/**
	 * Parsed amount captured when Retrieve is pressed, so edits to the text box while the request
	 * runs do not change the computed result.
	 */
	double amount;
	/**
	 * Pixel text size of the amount box from the first layout; adjustFontSize scales from this
	 * base each time instead of from an already scaled size.
	 */
	float textFontSize;

	/**
	 * Both flags start true, so the first adjustFontSize call records the base button sizes into
	 * both arrays and the base text size; after that they stay false and later calls only rescale
	 * from the stored values.
	 */
	boolean isLandInit = true;
	boolean isPortInit = true;
	float[] landViewFontSizeArray = new float[23];
	float[] portViewFontSizeArray = new float[23];
	
	
	/**
	 * Display names loaded from the currency_names array resource, matched to currencyArray
	 * entries by position.
	 */
	public static String[] currencyNames;
	/**
	 * Table of all selectable currencies; spinner positions, saved preference positions and the
	 * Retrieve lookup all index into it, so reordering entries changes which currency a saved
	 * position refers to.
	 */
	Currency[] currencyArray;	
	
	public void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Window flags are applied before setContentView, so the first layout already uses the
		// chosen full-screen state; both branches set or clear the flags explicitly. These
		// settings come from the app-wide default preferences, while spinner positions use this
		// activity's own preferences.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean isFullScreen = sharedPreferences.getBoolean("full_screen_check_box", false);
		if(isFullScreen)
		{
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(params);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		else{
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(params);			
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		
		//是否屏幕保持清醒
		boolean isKeepScreenOn = sharedPreferences.getBoolean("keep_screen_on_check_box", false);
		if (isKeepScreenOn)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}		
		
		// init must run first because initSpinners reads currencyArray; findViews must precede
		// setListeners and initSpinners, which dereference the view fields; otherInit creates the
		// Handler that the result path depends on.
		setContentView(R.layout.currency_conv);
		init();
		findViews();
		setListeners();
		initSpinners();
		otherInit();
	}	
	
	/**
	 * Runs when the activity handles a configuration change itself instead of being recreated, so
	 * the Handler, dialog, amount and last result survive while the layout is inflated again. The
	 * text and selection are captured first because findViews resets the box to "1".
	 */
	public void onConfigurationChanged(Configuration config){
		Editable editable = text.getText();
		int selectionStart = text.getSelectionStart();
		int selectionEnd = text.getSelectionEnd();

		//save pre-onConfigurationChangedCurrencySpinnerPosition to preferences
		SharedPreferences uiState = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = uiState.edit();
		// Positions are written before re-inflating because initSpinners reads them back from
		// these same keys to restore the selections on the new spinners.
		editor.putInt("fromCurrencyPosition", spinner2.getSelectedItemPosition());
		editor.putInt("toCurrencyPosition", spinner3.getSelectedItemPosition());
		editor.commit();
		
		super.onConfigurationChanged(config);
		setContentView(R.layout.currency_conv);
		findViews();
		setListeners();
		initSpinners();
		// Restores the typed amount and cursor range captured above, replacing the "1" that
		// findViews put in.
		text.setText(editable);
		text.setSelection(selectionStart, selectionEnd);
		text.requestFocus();
	}	
	
	public void onResume(){
		super.onResume();
	}
	
	/**
	 * Clears the view fields, then builds the progress dialog and the currency table. The dialog
	 * is cancelable, so Back hides it while the background request keeps running and still
	 * delivers its message.
	 */
	public void init(){
		spinner2 = null;
		spinner3 = null;
		text = null;
		button0 = null;
		button1 = null;
		button2 = null;
		button3 = null;
		button4 = null;
		button5 = null;
		button6 = null;
		button7 = null;
		button8 = null;
		button9 = null;
		button10 = null;
		button11 = null;
		retrieveButton = null;
		confirmButton = null;
		changeOverButton = null;
		cancelButton = null;
		convertedCurrencyTextView = null;
		dialog = new MyProgressDialog(this);
		dialog.setCancelable(true);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(getResources().getString(R.string.downloading));

		initCurrencyNames();
	}
	
	/**
	 * Installs one shared adapter on both spinners and restores the saved selections, defaulting
	 * to position 0 when nothing has been saved yet.
	 */
	public void initSpinners(){		
		for(int i=0; i<currencyArray.length; i++){
			Map<String ,Object> item = new HashMap<String ,Object>();
			item.put("img", currencyArray[i].flag);
			item.put("info", currencyArray[i].currencyName);
			itemList.add(item);
		}
		
		// The adapter reads currencyArray directly: the count is its length, the item is the
		// Currency object and the id is the position. Each call builds a fresh row of flag image
		// and name rather than reusing convertView.
		BaseAdapter adapter = new BaseAdapter(){
			Context context;
			
			public void BaseAdapter(Context context){
				this.context = context;
			}
			
			@Override
			public int getCount() {
				return currencyArray.length;
			}
			@Override
			public Currency getItem(int position) {
				return currencyArray[position];
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout ll = new LinearLayout(CurrencyConvActivity.this);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ImageView iv = new ImageView(CurrencyConvActivity.this);
				iv.setImageResource(currencyArray[position].flag);
				ll.addView(iv);			
				CheckedTextView tv = new CheckedTextView(CurrencyConvActivity.this);
				tv.setText(currencyArray[position].currencyName);
				tv.setTextColor(Color.BLACK);
				tv.setSingleLine();
				ll.addView(tv);
				return ll;
			}
			
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent){
				LinearLayout ll = new LinearLayout(CurrencyConvActivity.this);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ll.setBackgroundColor(Color.WHITE);
				ImageView iv = new ImageView(CurrencyConvActivity.this);
				iv.setImageResource(currencyArray[position].flag);
				ll.addView(iv);			
				CheckedTextView tv = new CheckedTextView(CurrencyConvActivity.this);
				tv.setText(currencyArray[position].currencyName);
				tv.setTextColor(Color.BLACK);
				ll.addView(tv);
				return ll;
			}			
		};
		spinner2.setAdapter(adapter);
		spinner3.setAdapter(adapter);
		
		//set default position for spinners
		SharedPreferences sp = this.getPreferences(Activity.MODE_PRIVATE);
		int fromCurrencyPosition = sp.getInt("fromCurrencyPosition", 0);
		int toCurrencyPosition = sp.getInt("toCurrencyPosition", 0);
		// Saved positions must be valid indices into currencyArray. Changing the selection here
		// can fire onItemSelected, which clears the result text.
		spinner2.setSelection(fromCurrencyPosition);
		spinner3.setSelection(toCurrencyPosition);		
	}
	
	/**
	 * Each entry takes the next name from currency_names via index++, so the resource must list
	 * names in the same order as the entries below and have at least as many items, or the lookup
	 * throws ArrayIndexOutOfBoundsException. Each entry also carries the three-letter code sent to
	 * the service and a flag drawable.
	 */
	public void initCurrencyNames(){
		int index = 0;
		currencyNames = getResources().getStringArray(R.array.currency_names);		
		Currency[] currencyArrayTmp = new Currency[]{
				new Currency(currencyNames[index++], "CNY", 6.3425, R.drawable.flag_china),	
				new Currency(currencyNames[index++], "HKD", 7.7680, R.drawable.flag_hong_kong),
				new Currency(currencyNames[index++], "MOP", 8.0007, R.drawable.flag_macao),
				new Currency(currencyNames[index++], "TWD", 30.039, R.drawable.flag_taiwan),
				new Currency(currencyNames[index++], "EUR", 0.7256, R.drawable.flag_european_union),
				new Currency(currencyNames[index++], "USD", 1, R.drawable.flag_united_states_of_america),
				new Currency(currencyNames[index++], "GBP", 0.6239, R.drawable.flag_united_kingdom),
				new Currency(currencyNames[index++], "CHF", 0.8860, R.drawable.flag_switzerland),
				new Currency(currencyNames[index++], "AUD", 0.9638, R.drawable.flag_australia),
				new Currency(currencyNames[index++], "KRW", 1112.8800, R.drawable.flag_south_korea),
				new Currency(currencyNames[index++], "JPY", 78.240, R.drawable.flag_japan),
				new Currency(currencyNames[index++], "AFA", 1, R.drawable.flag_afghanistan),	
				new Currency(currencyNames[index++], "ALL", 102.66, R.drawable.flag_albania),
				new Currency(currencyNames[index++], "DZD", 73.817, R.drawable.flag_algeria),
				new Currency(currencyNames[index++], "ARS", 4.2540, R.drawable.flag_argentina),
				new Currency(currencyNames[index++], "AWG", 1.7900, R.drawable.flag_aruba),
				new Currency(currencyNames[index++], "BSD", 1, R.drawable.flag_bahamas),
				new Currency(currencyNames[index++], "BHD", 0.3771, R.drawable.flag_bahrain),
				new Currency(currencyNames[index++], "BDT", 76.35, R.drawable.flag_bangladesh),
				new Currency(currencyNames[index++], "BBD", 1, R.drawable.flag_barbados),
				new Currency(currencyNames[index++], "BZD", 1.9855, R.drawable.flag_belize),
				new Currency(currencyNames[index++], "BMD", 1, R.drawable.flag_bermuda),
				new Currency(currencyNames[index++], "BTN", 49.1050, R.drawable.flag_bhutan),
				new Currency(currencyNames[index++], "BOB", 6.91, R.drawable.flag_bolivia),
				new Currency(currencyNames[index++], "BWP", 7.2681, R.drawable.flag_botswana),
				new Currency(currencyNames[index++], "BRL", 1.7530, R.drawable.flag_brazil),
				new Currency(currencyNames[index++], "BND", 1.2657, R.drawable.flag_brunei),
				new Currency(currencyNames[index++], "BIF", 1238.5, R.drawable.flag_burundi),
				new Currency(currencyNames[index++], "KHR", 4099.2998, R.drawable.flag_cambodja),
				new Currency(currencyNames[index++], "CAD", 1.0188, R.drawable.flag_canada),
				new Currency(currencyNames[index++], "CVE", 80.35, R.drawable.flag_cape_verde),
				new Currency(currencyNames[index++], "KYD", 0.8108, R.drawable.flag_cayman_islands),
				new Currency(currencyNames[index++], "XCD", 1, R.drawable.flag_east_caribbean),
				new Currency(currencyNames[index++], "XAF", 475.5898, R.drawable.flag_eccas),
				new Currency(currencyNames[index++], "XOF", 475.5898, R.drawable.flag_ecowas),
				new Currency(currencyNames[index++], "CLP", 496.18, R.drawable.flag_chile),
				new Currency(currencyNames[index++], "COP", 1914.9, R.drawable.flag_colombia),
				new Currency(currencyNames[index++], "KMF", 347.25, R.drawable.flag_comoros),
				new Currency(currencyNames[index++], "CRC", 513, R.drawable.flag_costa_rica),
				new Currency(currencyNames[index++], "HRK", 5.4424, R.drawable.flag_croatia),
				new Currency(currencyNames[index++], "CUP", 1, R.drawable.flag_cuba),
				new Currency(currencyNames[index++], "CYP", 0.4247, R.drawable.flag_cyprus),
				new Currency(currencyNames[index++], "CZK", 18.106, R.drawable.flag_czech_republic),
				new Currency(currencyNames[index++], "DKK", 5.3969, R.drawable.flag_denmark),
				new Currency(currencyNames[index++], "DJF", 178.630, R.drawable.flag_djibouti),
				new Currency(currencyNames[index++], "DOP", 38.35, R.drawable.flag_dominica),
				new Currency(currencyNames[index++], "EGP", 5.9710, R.drawable.flag_egypt),
				new Currency(currencyNames[index++], "EEK", 11.7930, R.drawable.flag_estonia),
				new Currency(currencyNames[index++], "ETB", 17.2194, R.drawable.flag_ethiopia),
				new Currency(currencyNames[index++], "FKP", 1, R.drawable.flag_falkland_islands),		
				new Currency(currencyNames[index++], "GMD", 29.04, R.drawable.flag_gambia),
				new Currency(currencyNames[index++], "GHC", 1.5821, R.drawable.flag_ghana),
				new Currency(currencyNames[index++], "GIP", 0.6244, R.drawable.flag_gibraltar),
				new Currency(currencyNames[index++], "GTQ", 7.8365, R.drawable.flag_guatemala),
				new Currency(currencyNames[index++], "GNF", 2.139, R.drawable.flag_guinea),
				new Currency(currencyNames[index++], "GYD", 203.45, R.drawable.flag_guyana),
				new Currency(currencyNames[index++], "HTG", 40.35, R.drawable.flag_haiti),
				new Currency(currencyNames[index++], "HNL", 18.95, R.drawable.flag_honduras),
				new Currency(currencyNames[index++], "HUF", 221.81, R.drawable.flag_hungary),
				new Currency(currencyNames[index++], "ISK", 114.4, R.drawable.flag_iceland),
				new Currency(currencyNames[index++], "INR", 49.0050, R.drawable.flag_india),
				new Currency(currencyNames[index++], "IDR", 8950, R.drawable.flag_indonezia),
				new Currency(currencyNames[index++], "IQD", 1170, R.drawable.flag_iraq),
				new Currency(currencyNames[index++], "ILS", 3.6743, R.drawable.flag_israel),
				new Currency(currencyNames[index++], "JMD", 85.95, R.drawable.flag_jamaica),
				new Currency(currencyNames[index++], "JOD", 0.7092, R.drawable.flag_jordan),
				new Currency(currencyNames[index++], "KZT", 147.995, R.drawable.flag_kazakhstan),
				new Currency(currencyNames[index++], "KES", 97.55, R.drawable.flag_kenya),
				new Currency(currencyNames[index++], "KWD", 0.2758, R.drawable.flag_kuwait),
				new Currency(currencyNames[index++], "LAK", 8015, R.drawable.flag_laos),
				new Currency(currencyNames[index++], "LVL", 0.51050, R.drawable.flag_latvia),
				new Currency(currencyNames[index++], "LBP", 1504.5, R.drawable.flag_lebanon),
				new Currency(currencyNames[index++], "LSL", 7.8983, R.drawable.flag_lesotho),
				new Currency(currencyNames[index++], "LRD", 72.25, R.drawable.flag_liberia),
				new Currency(currencyNames[index++], "LYD", 1.2262, R.drawable.flag_libya),
				new Currency(currencyNames[index++], "LTL", 2.5065, R.drawable.flag_lithuania),
				new Currency(currencyNames[index++], "MKD", 43.380, R.drawable.flag_macedonia),
				new Currency(currencyNames[index++], "MGF", 1, R.drawable.flag_madagascar),
				new Currency(currencyNames[index++], "MWK", 165.18, R.drawable.flag_malawi),
				new Currency(currencyNames[index++], "MYR", 3.1135, R.drawable.flag_malaysia),
				new Currency(currencyNames[index++], "MVR", 15.41, R.drawable.flag_maldives),
				new Currency(currencyNames[index++], "MTL", 0.31130, R.drawable.flag_malta),
				new Currency(currencyNames[index++], "MRO", 286.42, R.drawable.flag_mauritania),
				new Currency(currencyNames[index++], "MUR", 29, R.drawable.flag_mauritius),
				new Currency(currencyNames[index++], "MXN", 13.488500, R.drawable.flag_mexico),
				new Currency(currencyNames[index++], "MDL", 11.5213, R.drawable.flag_moldova),
				new Currency(currencyNames[index++], "MNT", 1292.5, R.drawable.flag_mongolia),
				new Currency(currencyNames[index++], "MAD", 8.062600, R.drawable.flag_morocco),
				new Currency(currencyNames[index++], "MZM", 1, R.drawable.flag_mozambique),
				new Currency(currencyNames[index++], "MMK", 6.51, R.drawable.flag_myanmar),
				new Currency(currencyNames[index++], "NAD", 7.888, R.drawable.flag_namibia),
				new Currency(currencyNames[index++], "NPR", 78.7, R.drawable.flag_nepal),
				new Currency(currencyNames[index++], "ANG", 1.790000, R.drawable.flag_netherlands_antilles),
				new Currency(currencyNames[index++], "NZD", 1.2602, R.drawable.flag_new_zealand),
				new Currency(currencyNames[index++], "NIO", 22.805, R.drawable.flag_nicaragua),
				new Currency(currencyNames[index++], "NGN", 157.665, R.drawable.flag_nigeria),
				new Currency(currencyNames[index++], "KPW", 900, R.drawable.flag_north_korea),
				new Currency(currencyNames[index++], "NOK", 5.6111, R.drawable.flag_norway),
				new Currency(currencyNames[index++], "OMR", 0.38480, R.drawable.flag_oman),
				new Currency(currencyNames[index++], "PKR", 86.36, R.drawable.flag_pakistan),
				new Currency(currencyNames[index++], "PAB", 1, R.drawable.flag_panama),
				new Currency(currencyNames[index++], "PGK", 2.139, R.drawable.flag_papua_new_guinea),
				new Currency(currencyNames[index++], "PYG", 4235, R.drawable.flag_paraguay),
				new Currency(currencyNames[index++], "PEN", 2.7080, R.drawable.flag_peru),
				new Currency(currencyNames[index++], "PHP", 42.89, R.drawable.flag_philippines),
				new Currency(currencyNames[index++], "PLN", 3.1671, R.drawable.flag_poland),
				new Currency(currencyNames[index++], "QAR", 3.6416, R.drawable.flag_qatar),
				new Currency(currencyNames[index++], "ROL", 3.1655, R.drawable.flag_romania),
				new Currency(currencyNames[index++], "RUB", 30.57110, R.drawable.flag_russian),
				new Currency(currencyNames[index++], "SVC", 1, R.drawable.flag_salvador),		
				new Currency(currencyNames[index++], "WST", 2.2876, R.drawable.flag_samoa),
				new Currency(currencyNames[index++], "STD", 17801.6992, R.drawable.flag_sao_tome_and_principe),
				new Currency(currencyNames[index++], "SAR", 3.75030, R.drawable.flag_saudi_arabia),
				new Currency(currencyNames[index++], "SCR", 12.6188, R.drawable.flag_seychelles),
				new Currency(currencyNames[index++], "SLL", 4404, R.drawable.flag_sierra_leone),
				new Currency(currencyNames[index++], "SGD", 1.2371, R.drawable.flag_singapore),
				new Currency(currencyNames[index++], "SKK", 21.573, R.drawable.flag_slovakia),
				new Currency(currencyNames[index++], "SIT", 173.816, R.drawable.flag_slovenia),
				new Currency(currencyNames[index++], "SBD", 7.3222, R.drawable.flag_solomon_islands),
				new Currency(currencyNames[index++], "SOS", 1622.3, R.drawable.flag_somalia),
				new Currency(currencyNames[index++], "ZAR", 7.9041, R.drawable.flag_south_africa),
				new Currency(currencyNames[index++], "LKR", 110.16, R.drawable.flag_sri_lanka),
				new Currency(currencyNames[index++], "SDD", 2.6850, R.drawable.flag_sudan),
				new Currency(currencyNames[index++], "SRG", 1, R.drawable.flag_surinam),
				new Currency(currencyNames[index++], "SZL", 7.8979, R.drawable.flag_swaziland),
				new Currency(currencyNames[index++], "SEK", 6.5760, R.drawable.flag_sweden),
				new Currency(currencyNames[index++], "SYP", 49.75, R.drawable.flag_syria),
				new Currency(currencyNames[index++], "TZS", 1776.2, R.drawable.flag_tanzania),
				new Currency(currencyNames[index++], "THB", 30.695, R.drawable.flag_thailand),
				new Currency(currencyNames[index++], "TOP", 1.68590, R.drawable.flag_tonga),
				new Currency(currencyNames[index++], "TTD", 6.40570, R.drawable.flag_tinidad_and_tobago),
				new Currency(currencyNames[index++], "TND", 1.43220, R.drawable.flag_tunisia),
				new Currency(currencyNames[index++], "TRL", 1.76580, R.drawable.flag_turkey),		
				new Currency(currencyNames[index++], "UGX", 2631.3, R.drawable.flag_uganda),
				new Currency(currencyNames[index++], "UAH", 8, R.drawable.flag_ukraine),				
				new Currency(currencyNames[index++], "AED", 3.6731, R.drawable.flag_united_arab_emirates),
				new Currency(currencyNames[index++], "UYU", 19.5, R.drawable.flag_uruguay),
				new Currency(currencyNames[index++], "VUV", 1, R.drawable.flag_vanuatu),
				new Currency(currencyNames[index++], "VEB", 1, R.drawable.flag_venezuela),
				new Currency(currencyNames[index++], "VND", 1, R.drawable.flag_vietnam),
				new Currency(currencyNames[index++], "YER", 1, R.drawable.flag_yemen),
				new Currency(currencyNames[index++], "ZMK", 1, R.drawable.flag_zambia),
				new Currency(currencyNames[index++], "ZWD", 1, R.drawable.flag_zimbabwe)
		};
		currencyArray = currencyArrayTmp;
	}
	
	/**
	 * Looks up every view in the current layout and resets the amount to "1" with the cursor after
	 * it; it ends by rescaling fonts.
	 */
	public void findViews(){
		spinner2 = (Spinner)this.findViewById(R.id.currencyConvSpinner2);
		spinner3 = (Spinner)this.findViewById(R.id.currencyConvSpinner3);
		text = (EditText)this.findViewById(R.id.currencyConvText1);		
		text.setText("1");
		text.setSelection(1);
		
		button0 = (MyButton)this.findViewById(R.id.currency_conv_button0);
		button1 = (MyButton)this.findViewById(R.id.currency_conv_button1);
		button2 = (MyButton)this.findViewById(R.id.currency_conv_button2);
		button3 = (MyButton)this.findViewById(R.id.currency_conv_button3);
		button4 = (MyButton)this.findViewById(R.id.currency_conv_button4);
		button5 = (MyButton)this.findViewById(R.id.currency_conv_button5);		
		button6 = (MyButton)this.findViewById(R.id.currency_conv_button6);
		button7 = (MyButton)this.findViewById(R.id.currency_conv_button7);
		button8 = (MyButton)this.findViewById(R.id.currency_conv_button8);
		button9 = (MyButton)this.findViewById(R.id.currency_conv_button9);
		button10 = (MyButton)this.findViewById(R.id.currency_conv_button10);
		button11 = (MyButton)this.findViewById(R.id.currency_conv_button11);
		
		retrieveButton = (Button)this.findViewById(R.id.currency_conv_button_retrieve);
		confirmButton = (Button)this.findViewById(R.id.currency_conv_button_confirm);
		changeOverButton = (Button)this.findViewById(R.id.currency_conv_button_change_over);
		cancelButton = (Button)this.findViewById(R.id.currency_conv_button_cancel);
		
		convertedCurrencyTextView = (TextView)findViewById(R.id.convertedCurrencyTextView);
		
		// adjustFontSize reads the text and button sizes, so it must stay after all the lookups
		// above.
		this.adjustFontSize();
	}
	
	/**
	 * Must run after findViews on every inflation, because the listeners attach to the view
	 * instances just found. Button11 gets both a click listener and a long-click listener.
	 */
	public void setListeners(){
		button0.setOnClickListener(new Button0Listener());
		button1.setOnClickListener(new Button1Listener());
		button2.setOnClickListener(new Button2Listener());
		button3.setOnClickListener(new Button3Listener());
		button4.setOnClickListener(new Button4Listener());
		button5.setOnClickListener(new Button5Listener());
		button6.setOnClickListener(new Button6Listener());
		button7.setOnClickListener(new Button7Listener());
		button8.setOnClickListener(new Button8Listener());
		button9.setOnClickListener(new Button9Listener());
		button10.setOnClickListener(new Button10Listener());
		button11.setOnClickListener(new Button11Listener());
		button11.setOnLongClickListener(new Button11LongClickListener());
		spinner2.setOnItemSelectedListener(new Spinner2OnItemSelectedListener());
		spinner3.setOnItemSelectedListener(new Spinner3OnItemSelectedListener());
		retrieveButton.setOnClickListener(new RetrieveButtonlistener());
		confirmButton.setOnClickListener(new ConfirmButtonlistener());
		changeOverButton.setOnClickListener(new ChangeOverButtonlistener());
		cancelButton.setOnClickListener(new CancelButtonlistener());
	}
	
	/**
	 * Runs only from onCreate, not on configuration change, so the Handler and the last result
	 * persist across rotation. The Handler reads the view fields when a message arrives, so after
	 * a rotation it updates the new result view.
	 */
	public void otherInit(){		
		System.out.println("1当前线程号为：" + Thread.currentThread().getId());
		convertedCurrencyResult = null;
		handler = new Handler(){
			public void handleMessage(Message msg){
				if(!Thread.currentThread().isInterrupted()){
					switch(msg.what){
					case 1:
						// Runs on the main thread, because the Handler was created there in
						// otherInit. It multiplies the amount taken when Retrieve was pressed by
						// the fetched rate. Example: input "2", rate "6.3425" gives 12.685, shown
						// as "12.685".
						double result = amount*Double.valueOf(exchangeRate);						
						String resultStr = String.valueOf(Common.round(result, 10));
						// If the formatted result ends in ".0", those two characters are dropped:
						// "12.0" becomes "12", while "12.685" is kept as is. The check reads the
						// last two characters, so it relies on the string having at least two.
						if(resultStr.charAt(resultStr.length()-2)=='.' && resultStr.charAt(resultStr.length()-1)=='0' ){
							resultStr = resultStr.substring(0, resultStr.length()-2);
						}						
						// Appending to the question line gives the summary, e.g. "2 USD = ? CNY\n"
						// plus "12.685". The text view shows only the number, while
						// convertedCurrencyResult keeps the whole summary for Confirm.
						toMainUiStr+=resultStr;
						convertedCurrencyTextView.setText(resultStr);
						
						convertedCurrencyResult = toMainUiStr;
						dialog.dismiss();
						break;
					// Failure path from GetCurrencyTask: the dialog closes and a centered toast
					// appears. The previous result fields are left unchanged.
					case 2:
						dialog.dismiss();
						Toast toast2 = Toast.makeText(getApplicationContext(), R.string.no_response_from_server, Toast.LENGTH_LONG);
						toast2.setGravity(Gravity.CENTER, 0, 0);
						toast2.show();
						break;
					}
				}
				super.handleMessage(msg);
			}
		};		
	}
	
	/**
	 * Shows the dialog and starts a request only when a network is available. Otherwise an alert
	 * offers the wireless settings screen or cancel, and no request is made. A fresh
	 * GetCurrencyTask is built for each call, since an AsyncTask instance can run only once.
	 */
	public void getExchangeRateInfo(String fromCurrencyCode, String toCurrencyCode) throws IOException, XmlPullParserException{
		System.out.println("222211");
		if(isGoodNet()){
			dialog.show();
			new GetCurrencyTask(fromCurrencyCode,toCurrencyCode).execute();
		}else{
			new AlertDialog.Builder(this).setMessage(R.string.no_available_network).setPositiveButton(R.string.network_setting, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){
					startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
				}
			}).setNegativeButton(R.string.cancel, null).show();
		}
	}
	
	/**
	 * Returns false when there is no active network (getActiveNetworkInfo gives null) or when that
	 * network reports itself unavailable. It does not check whether the server can be reached.
	 */
	public boolean isGoodNet(){
		ConnectivityManager conn = (ConnectivityManager)this.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = conn.getActiveNetworkInfo();
		if(networkinfo == null || !networkinfo.isAvailable()){
			return false;
		}
		return true;
	}
	
	/**
	 * Scales button and amount text by a factor based on screen width in inches: 0.3 × widthPixels
	 * / densityDpi in landscape, 0.5 × in portrait. For example, portrait 480 px wide at 240 dpi
	 * gives 0.5×480/240 = 1.0, so sizes stay as laid out, and landscape 800 px at 160 dpi gives
	 * 0.3×800/160 = 1.5. Sizes are set in pixels because the stored bases come from getTextSize,
	 * which returns pixels.
	 */
	public void adjustFontSize(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		String strPM = "手机屏幕分辨率为:" + dm.widthPixels + "* " + dm.heightPixels;
		System.out.println(strPM);
		
		// textFontSize is taken only on the very first call, when both flags are still true, so it
		// is the unscaled size from the first layout.
		if(isLandInit && isPortInit){
			textFontSize = text.getTextSize();
		}
		// Both arrays are filled from the same first-layout sizes, whichever orientation that
		// layout had; later calls never refresh them.
		if(isLandInit){
			landViewFontSizeArray[0] = button0.getTextSize();
			landViewFontSizeArray[1] = button1.getTextSize();
			landViewFontSizeArray[2] = button2.getTextSize();
			landViewFontSizeArray[3] = button3.getTextSize();
			landViewFontSizeArray[4] = button4.getTextSize();
			landViewFontSizeArray[5] = button5.getTextSize();
			landViewFontSizeArray[6] = button6.getTextSize();
			landViewFontSizeArray[7] = button7.getTextSize();
			landViewFontSizeArray[8] = button8.getTextSize();
			landViewFontSizeArray[9] = button9.getTextSize();
			landViewFontSizeArray[10] = button10.getTextSize();
			landViewFontSizeArray[11] = button11.getTextSize();
			isLandInit = false;
		}
		if(isPortInit){
			portViewFontSizeArray[0] = button0.getTextSize();
			portViewFontSizeArray[1] = button1.getTextSize();
			portViewFontSizeArray[2] = button2.getTextSize();
			portViewFontSizeArray[3] = button3.getTextSize();
			portViewFontSizeArray[4] = button4.getTextSize();
			portViewFontSizeArray[5] = button5.getTextSize();
			portViewFontSizeArray[6] = button6.getTextSize();
			portViewFontSizeArray[7] = button7.getTextSize();
			portViewFontSizeArray[8] = button8.getTextSize();
			portViewFontSizeArray[9] = button9.getTextSize();
			portViewFontSizeArray[10] = button10.getTextSize();
			portViewFontSizeArray[11] = button11.getTextSize();
			isPortInit = false;
		}
		Configuration cf = getResources().getConfiguration();
		int ori = cf.orientation;
		float textZoomFactor;
		if(ori == Configuration.ORIENTATION_LANDSCAPE){
			textZoomFactor=(float)(0.3*dm.widthPixels/dm.densityDpi);
			button0.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[0]*textZoomFactor);
			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[1]*textZoomFactor);
			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[2]*textZoomFactor);
			button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[3]*textZoomFactor);
			button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[4]*textZoomFactor);
			button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[5]*textZoomFactor);
			button6.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[6]*textZoomFactor);
			button7.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[7]*textZoomFactor);
			button8.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[8]*textZoomFactor);
			button9.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[9]*textZoomFactor);
			button10.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[10]*textZoomFactor);
			button11.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[11]*textZoomFactor);
			System.out.println("button1.getTextSize() = " + button1.getTextSize());
		}else{
			textZoomFactor=(float)(0.5*dm.widthPixels/dm.densityDpi);
			System.out.println("button1.getTextSize() = " + button1.getTextSize() + "     textZoomFactor = " + textZoomFactor + "     密度为：" +dm.density);
			System.out.println("textZoomFactor = " + textZoomFactor);
			
			button0.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[0]*textZoomFactor);
			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[1]*textZoomFactor);
			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[2]*textZoomFactor);
			button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[3]*textZoomFactor);
			button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[4]*textZoomFactor);
			button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[5]*textZoomFactor);
			button6.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[6]*textZoomFactor);
			button7.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[7]*textZoomFactor);
			button8.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[8]*textZoomFactor);
			button9.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[9]*textZoomFactor);
			button10.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[10]*textZoomFactor);
			button11.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[11]*textZoomFactor);
			System.out.println("button1.getTextSize() = " + button1.getTextSize());
		}		
		// The amount box uses the same factor as the buttons of the current orientation.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize*textZoomFactor);
	}

	/**
	 * Saves the spinner positions, parses the amount, builds the question line and starts the
	 * request. Any exception in these steps, including empty text, a lone "." or two decimal
	 * points, shows the same input toast, and then no request starts.
	 */
	class RetrieveButtonlistener implements View.OnClickListener{
		public void onClick  (View v){			
			try{
				int pos2 = spinner2.getSelectedItemPosition();
				int pos3 = spinner3.getSelectedItemPosition();
				//save current SpinnerPosition
				SharedPreferences uiState = getPreferences(MODE_PRIVATE);
				SharedPreferences.Editor editor = uiState.edit();
				// Positions are saved on every Retrieve, so a later launch reopens with the pair
				// last requested, even if the screen is then closed with Confirm.
				editor.putInt("fromCurrencyPosition", pos2);
				editor.putInt("toCurrencyPosition", pos3);
				editor.commit();
				
				// throws on non-numeric input, handled by the toast below
				amount = Double.parseDouble(CurrencyConvActivity.this.text.getText().toString());
				toMainUiStr = "";
				// pos2 and pos3 stay within currencyArray because the adapter's count is that
				// array's length.
				Currency fromCurrency = currencyArray[pos2];
				Currency toCurrency = currencyArray[pos3];
				// The question line uses the raw text, not the parsed amount, so input such as
				// "1." appears as typed, e.g. "1. USD = ? CNY\n".
				toMainUiStr += CurrencyConvActivity.this.text.getText().toString() + " " + fromCurrency.code + " = ? "  + toCurrency.code + "\n";
				getExchangeRateInfo(fromCurrency.code, toCurrency.code);
			}catch(Exception e){
				Toast toast3 = Toast.makeText(getApplicationContext(), CurrencyConvActivity.this.getResources().getString(R.string.please_input_correct_digital), Toast.LENGTH_LONG);
				toast3.setGravity(Gravity.CENTER, 0, 0);
				toast3.show();
			}
		}
	}
	
	/**
	 * Returns convertedCurrencyResult to the caller with CURRENCY_CONV_ACTIVITY_RESULT_CODE_1 and
	 * closes. The extra is null if no conversion has completed.
	 */
	class ConfirmButtonlistener implements View.OnClickListener{
		public void onClick  (View v){
			Intent intent = new Intent();
			intent.putExtra("strToText", convertedCurrencyResult);
			intent.setClass(CurrencyConvActivity.this, HelloWorldActivity.class);
			CurrencyConvActivity.this.setResult(Constant.CURRENCY_CONV_ACTIVITY_RESULT_CODE_1, intent);
			CurrencyConvActivity.this.finish();			
		}
	}
	/**
	 * Swaps the two selections. When the positions differ, the item-selected listeners clear the
	 * shown number, and no new request is made until Retrieve is pressed.
	 */
	class ChangeOverButtonlistener implements View.OnClickListener{
		public void onClick  (View v){			
			int pos2 = spinner2.getSelectedItemPosition();
			int pos3 = spinner3.getSelectedItemPosition();			
			spinner2.setSelection(pos3);
			spinner3.setSelection(pos2);
		}
	}
	/**
	 * Saves the current spinner positions so the next launch opens with them, then finishes
	 * without calling setResult, so the caller gets RESULT_CANCELED and no extra.
	 */
	class CancelButtonlistener implements View.OnClickListener{
		public void onClick  (View v){
			try{
				SharedPreferences uiState = getPreferences(MODE_PRIVATE);
				SharedPreferences.Editor editor = uiState.edit();
				editor.putInt("fromCurrencyPosition", spinner2.getSelectedItemPosition());
				editor.putInt("toCurrencyPosition", spinner3.getSelectedItemPosition());
				editor.commit();
				
				CurrencyConvActivity.this.finish();
			}catch(Exception e){}
		}
	}
	/**
	 * Selecting a new source currency clears the shown number, since it no longer matches the
	 * pair. convertedCurrencyResult is left as it was, so Confirm still returns the last completed
	 * conversion.
	 */
	class Spinner2OnItemSelectedListener implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
			spinner2.setPrompt(getResources().getString(R.string.from_currency));
			CurrencyConvActivity.this.convertedCurrencyTextView.setText("");
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			System.out.println("没选中");
		}
	}
	/**
	 * Same behavior for the target spinner: the shown number is cleared, and the stored summary
	 * for Confirm is kept.
	 */
	class Spinner3OnItemSelectedListener implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
			spinner3.setPrompt(getResources().getString(R.string.to_currency));
			CurrencyConvActivity.this.convertedCurrencyTextView.setText("");
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			System.out.println("没选中");
		}
	}
	/**
	 * Digit keys append at the end of the text regardless of cursor position; nothing limits the
	 * length or leading zeros.
	 */
	class Button0Listener implements View.OnClickListener{
		public void onClick  (View v){
			String digit = "0";			
			CurrencyConvActivity.this.text.getText().append(digit);
		}
	}
	class Button1Listener implements View.OnClickListener{
		public void onClick  (View v){
			String digit = "1";			
			CurrencyConvActivity.this.text.getText().append(digit);
		}
	}
	class Button2Listener implements View.OnClickListener{
		public void onClick  (View v){
			String digit = "2";			
			CurrencyConvActivity.this.text.getText().append(digit);
		}
	}
	class Button3Listener implements View.OnClickListener{
		public void onClick  (View v){
			String digit = "3";			
			CurrencyConvActivity.this.text.getText().append(digit);
		}
	}
	class Button4Listener implements View.OnClickListener{
		public void onClick  (View v){
			String digit = "4";			
			CurrencyConvActivity.this.text.getText().append(digit);
		}
	}
	class Button5Listener implements View.OnClickListener{
		public void onClick  (View v){
			String digit = "5";			
			CurrencyConvActivity.this.text.getText().append(digit);			
		}
	}
	class Button6Listener implements View.OnClickListener{
		public void onClick  (View v){
			String digit = "6";			
			CurrencyConvActivity.this.text.getText().append(digit);			
		}
	}
	class Button7Listener implements View.OnClickListener{
		public void onClick  (View v){
			String digit = "7";			
			CurrencyConvActivity.this.text.getText().append(digit);
		}
	}
	class Button8Listener implements View.OnClickListener{
		public void onClick  (View v){
			String digit = "8";			
			CurrencyConvActivity.this.text.getText().append(digit);
		}
	}
	class Button9Listener implements View.OnClickListener{
		public void onClick  (View v){
			String digit = "9";			
			CurrencyConvActivity.this.text.getText().append(digit);
		}
	}
	/**
	 * Appends "." even if one is already present; the resulting text, e.g. "1.2.", fails parsing
	 * on Retrieve, which then shows the input toast.
	 */
	class Button10Listener implements View.OnClickListener{
		public void onClick  (View v){
			String decimalSeparator = ".";			
			CurrencyConvActivity.this.text.getText().append(decimalSeparator);
		}
	}
	/**
	 * Backspace removes the last character, not the one before the cursor. On empty text the
	 * length is 0 and nothing is deleted.
	 */
	class Button11Listener implements View.OnClickListener{
		public void onClick  (View v){
			int endPos = CurrencyConvActivity.this.text.length();			
			if(endPos-1>=0){
				CurrencyConvActivity.this.text.getText().delete(endPos-1, endPos);
			}
		}
	}
	/**
	 * A long press clears all text; returning true consumes the event so the click listener does
	 * not also delete a character.
	 */
	class Button11LongClickListener implements View.OnLongClickListener{
		public boolean onLongClick(View v){
			CurrencyConvActivity.this.text.getText().clear();
			return true;
		}
	}
	/**
	 * ProgressDialog whose cancel only delegates to the base class; cancel runs when the user
	 * presses Back on the cancelable dialog.
	 */
	class MyProgressDialog extends ProgressDialog{
		public MyProgressDialog(Context context){
			super(context);
		}
		
		public void cancel(){
			super.cancel();			
		}
	}	
	/**
	 * Raw AsyncTask holding the two currency codes. doInBackground runs on a worker thread and
	 * reaches the UI only through the Handler; it returns null, and no onPostExecute is defined,
	 * so the messages are the only way results come back.
	 */
	class GetCurrencyTask extends AsyncTask{
		String fromCurrencyCode;
		String toCurrencyCode;
		public GetCurrencyTask(String fromCurrencyCode, String toCurrencyCode){
			this.fromCurrencyCode = fromCurrencyCode;
			this.toCurrencyCode = toCurrencyCode;
		}
		@Override
		protected Object doInBackground(Object... params) {
			try {
				String nameSpace = "http://www.webserviceX.NET/";				
				String methodName = "ConversionRate";
				String SOAP_ACTION = nameSpace + methodName;

				SoapObject request = new SoapObject(nameSpace, methodName);
				request.addProperty("FromCurrency", fromCurrencyCode);
				request.addProperty("ToCurrency", toCurrencyCode);

				// A SOAP 1.0 envelope with ksoap2's dotNet flag set, which changes serialization
				// to the form .NET ASMX services expect. The SOAP action is the namespace plus the
				// method name.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
				envelope.dotNet = true;
				envelope.bodyOut = request;
				
				AndroidHttpTransport hts = new AndroidHttpTransport("http://www.webservicex.net/CurrencyConvertor.asmx");
				
				hts.call(SOAP_ACTION, envelope);
				// The response's string form is stored as the rate and parsed with Double.valueOf
				// later on the main thread. exchangeRate is set before the message is sent, so the
				// Handler reads the new value.
				Object obj = envelope.getResponse();
				CurrencyConvActivity.this.exchangeRate = obj.toString();
				System.out.println("转换的汇率为" + exchangeRate);
				CurrencyConvActivity.this.handler.sendEmptyMessage(1);
			}catch (Exception e) {
				CurrencyConvActivity.this.handler.sendEmptyMessage(2);					
			}
			return null;
		}	
	}
}
