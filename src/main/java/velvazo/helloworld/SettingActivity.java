/*
 * Shows the settings screen from an XML preference resource and handles changes to each preference
 * it caches. onCreate first applies the full-screen and keep-screen-on window flags from the
 * default shared preferences. It then loads the preference tree, looks up each preference by key
 * and registers this activity as its change listener. onPreferenceChange dispatches on the changed
 * key, writes the new value through the cached preference and refreshes summaries. For some keys
 * it also sets an activity result code with an intent naming HelloWorldActivity. The update period
 * is also copied into a separate private preference file.
 */
package velvazo.helloworld;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.WindowManager;

public class SettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener
{
    /**
     * Each field holds the preference looked up by key in onCreate. onPreferenceChange writes
     * through these references instead of its preference argument, so they must be set before any
     * change arrives.
     */
    private ListPreference soundSetupListPreference;
    private CheckBoxPreference readOutResultCheckBox;
	private CheckBoxPreference buttonVibrateCheckBox;
	private ListPreference vibrationLengthListPreference;
	private CheckBoxPreference multiplyDivideSubstitutionCheckBox;
	private CheckBoxPreference oneToNineInReverseCheckBox;
	private CheckBoxPreference plusMinusMultiplyDivideInReverseCheckBox;
	private CheckBoxPreference scientificNotationCheckBox;
	private ListPreference decimalPlaceListPreference;
	private CheckBoxPreference showResultInNextLineCheckBox;
	private ListPreference updatePeriodListPreference;
	private CheckBoxPreference autoSaveTextCheckBox;
	private CheckBoxPreference autoSaveTextSizeCheckBox;
	private CheckBoxPreference exitWithNoPromptCheckBox;
	private CheckBoxPreference displayTextHintCheckBox;
	private CheckBoxPreference drawLinesInTextAreaCheckBox;
	private CheckBoxPreference fullScreenCheckBox;
	private CheckBoxPreference keepScreenOnCheckBox;

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// These are the same default shared preferences the preference screen writes to, and false
		// is used when a key has never been stored.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this); 
        Boolean isFullScreen = sharedPreferences.getBoolean("full_screen_check_box", false);
        if (isFullScreen) 
        {  
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // FLAG_FULLSCREEN is OR-ed into the current attributes and written back, so other
            // flags stay as they were; the else branch masks out only that bit.
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
        } 
        else 
        {  
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
        } 
        // The flag is added when the setting is true; when it is false, no flag call is made.
        boolean isKeepScreenOn = sharedPreferences.getBoolean("keep_screen_on_check_box", false);
        if (isKeepScreenOn)
        {
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
		
        // findPreference returns null until this resource is loaded, so loading must come before
        // the lookups below. Each key used below must exist in R.xml.setting, or the call on the
        // result throws a NullPointerException.
        addPreferencesFromResource(R.xml.setting);
        
        soundSetupListPreference = (ListPreference)findPreference("sound_setup_list_preference");
        soundSetupListPreference.setOnPreferenceChangeListener(this);
        // getEntry gives the display label that matches the stored value, so the summary shows the
        // label rather than the raw value.
        soundSetupListPreference.setSummary(soundSetupListPreference.getEntry());
        readOutResultCheckBox = (CheckBoxPreference)findPreference("read_out_result_check_box");
        readOutResultCheckBox.setOnPreferenceChangeListener(this);
        buttonVibrateCheckBox = (CheckBoxPreference)findPreference("button_vibration_check_box");
        buttonVibrateCheckBox.setOnPreferenceChangeListener(this);
        Resources resources = this.getResources();
        vibrationLengthListPreference = (ListPreference)findPreference("vibration_length_list_preference");
        vibrationLengthListPreference.setOnPreferenceChangeListener(this);
        // The vibrate checkbox's summary shows the stored vibration length value, not its label,
        // and is refreshed whenever the length changes.
        buttonVibrateCheckBox.setSummary(vibrationLengthListPreference.getValue());
        multiplyDivideSubstitutionCheckBox = (CheckBoxPreference)findPreference("multiply_divide_substitution_check_box");
        multiplyDivideSubstitutionCheckBox.setOnPreferenceChangeListener(this);
        oneToNineInReverseCheckBox = (CheckBoxPreference)findPreference("one_to_nine_in_reverse_check_box");
        oneToNineInReverseCheckBox.setOnPreferenceChangeListener(this);
        plusMinusMultiplyDivideInReverseCheckBox = (CheckBoxPreference)findPreference("plus_minus_multiply_divide_in_reverse_check_box");
        plusMinusMultiplyDivideInReverseCheckBox.setOnPreferenceChangeListener(this);
        scientificNotationCheckBox = (CheckBoxPreference)findPreference("scientific_notation_check_box");
        scientificNotationCheckBox.setOnPreferenceChangeListener(this);
        decimalPlaceListPreference = (ListPreference)findPreference("decimal_place_list_preference");
        decimalPlaceListPreference.setOnPreferenceChangeListener(this);
        // The summary is the stored value, a comma and a resource string, so a stored value of 3
        // reads as 3, a comma, then that string.
        decimalPlaceListPreference.setSummary(decimalPlaceListPreference.getValue() + ", " + resources.getString(R.string.only_when_scientific_notation_off));
        showResultInNextLineCheckBox = (CheckBoxPreference)findPreference("show_result_in_next_line_check_box");
        showResultInNextLineCheckBox.setOnPreferenceChangeListener(this);
        updatePeriodListPreference = (ListPreference)findPreference("update_period_preference");
        updatePeriodListPreference.setOnPreferenceChangeListener(this);
        updatePeriodListPreference.setSummary(updatePeriodListPreference.getEntry());
        autoSaveTextCheckBox = (CheckBoxPreference)findPreference("auto_save_text_check_box");
        autoSaveTextCheckBox.setOnPreferenceChangeListener(this);
        autoSaveTextSizeCheckBox = (CheckBoxPreference)findPreference("auto_save_text_font_size_check_box");
        autoSaveTextSizeCheckBox.setOnPreferenceChangeListener(this); 
        exitWithNoPromptCheckBox = (CheckBoxPreference)findPreference("exit_with_no_prompt_check_box");
        exitWithNoPromptCheckBox.setOnPreferenceChangeListener(this); 
        displayTextHintCheckBox = (CheckBoxPreference)findPreference("display_text_hint_check_box");
        displayTextHintCheckBox.setOnPreferenceChangeListener(this);
        drawLinesInTextAreaCheckBox = (CheckBoxPreference)findPreference("draw_lines_in_text_area_check_box");
        drawLinesInTextAreaCheckBox.setOnPreferenceChangeListener(this);
        fullScreenCheckBox = (CheckBoxPreference)findPreference("full_screen_check_box");
        fullScreenCheckBox.setOnPreferenceChangeListener(this); 
        keepScreenOnCheckBox = (CheckBoxPreference)findPreference("keep_screen_on_check_box");
        keepScreenOnCheckBox.setOnPreferenceChangeListener(this); 

	}

	public boolean onPreferenceChange(Preference preference, Object newValue) 
	{
		// Values are stored by hand below, so the framework is told not to store them again
		boolean result = false;	
		// One Intent is built on every call, but only the branches that report back pass it to
		// setResult, after setting its class to HelloWorldActivity.
		Intent intentSetting = new Intent();
	    // Keys are compared one at a time in an else-if chain, so at most one branch runs. A key
	    // that matches none changes nothing and still returns false.
	    if (preference.getKey().equals("sound_setup_list_preference"))
	    {
	    	Resources resources = this.getResources();
	    	// The cast follows the preference type: list preferences deliver a String and
	    	// checkboxes a Boolean, and a mismatch would throw ClassCastException.
	    	soundSetupListPreference.setValue((String) newValue);   	
	    	soundSetupListPreference.setSummary(soundSetupListPreference.getEntry());
		}
	    else 
	    if (preference.getKey().equals("read_out_result_check_box"))
	    {
	    	// Checkbox branches like this one only store the new state and set no result code.
	    	readOutResultCheckBox.setChecked((Boolean) newValue);    	
		}
	    else 
	    if (preference.getKey().equals("button_vibration_check_box"))
	    {
	    	buttonVibrateCheckBox.setChecked((Boolean) newValue);  
		}
	    else 
	    if (preference.getKey().equals("vibration_length_list_preference"))
	    {
	    	Resources resources = this.getResources();
	    	vibrationLengthListPreference.setValue((String) newValue);
	    	// The new length becomes the vibrate checkbox's summary, so it is shown on the
	    	// checkbox rather than on this list.
	    	buttonVibrateCheckBox.setSummary(vibrationLengthListPreference.getValue());	    	
		}
	    else 
	    if (preference.getKey().equals("multiply_divide_substitution_check_box"))
	    {
	    	multiplyDivideSubstitutionCheckBox.setChecked((Boolean) newValue);
	    	intentSetting.setClass(SettingActivity.this,
					HelloWorldActivity.class);
	    	// setResult replaces any earlier result, so if several reporting options change in one
	    	// visit, only the code of the last one reaches the caller.
	    	setResult(Constant.SETTING_ACTIVITY_RESULT_CODE_1, intentSetting);
		}
	    else 
	    if (preference.getKey().equals("one_to_nine_in_reverse_check_box"))
	    {
	    	oneToNineInReverseCheckBox.setChecked((Boolean) newValue);
	    	intentSetting.setClass(SettingActivity.this,
					HelloWorldActivity.class);
	    	setResult(Constant.SETTING_ACTIVITY_RESULT_CODE_2, intentSetting);
		}
	    else 
	    if (preference.getKey().equals("plus_minus_multiply_divide_in_reverse_check_box"))
	    {
	    	plusMinusMultiplyDivideInReverseCheckBox.setChecked((Boolean) newValue);
	    	intentSetting.setClass(SettingActivity.this,
					HelloWorldActivity.class);
	    	// This shares SETTING_ACTIVITY_RESULT_CODE_2 with the one-to-nine reverse option.
	    	setResult(Constant.SETTING_ACTIVITY_RESULT_CODE_2, intentSetting);
		}
	    else 
	    if (preference.getKey().equals("scientific_notation_check_box"))
	    {
	    	scientificNotationCheckBox.setChecked((Boolean) newValue);    	
		}
	    else 
	    if (preference.getKey().equals("decimal_place_list_preference"))
	    {
	    	Resources resources = this.getResources();
	    	decimalPlaceListPreference.setValue((String) newValue);  	
	    	decimalPlaceListPreference.setSummary(decimalPlaceListPreference.getValue() + ", " + resources.getString(R.string.only_when_scientific_notation_off));
		}	    
	    else 
	    if (preference.getKey().equals("show_result_in_next_line_check_box"))
	    {
	    	showResultInNextLineCheckBox.setChecked((Boolean) newValue);   	
		}
	    else 
	    if (preference.getKey().equals("auto_save_text_check_box"))
	    {
	    	autoSaveTextCheckBox.setChecked((Boolean) newValue); 
		}
	    else 
	    if (preference.getKey().equals("auto_save_text_font_size_check_box"))
	    {
	    	autoSaveTextSizeCheckBox.setChecked((Boolean) newValue); 
		}
	    else 
	    if (preference.getKey().equals("exit_with_no_prompt_check_box"))
	    {
	    	exitWithNoPromptCheckBox.setChecked((Boolean) newValue);    	
		}
	    else 
	    if (preference.getKey().equals("display_text_hint_check_box"))
	    {
	    	displayTextHintCheckBox.setChecked((Boolean) newValue);
		}
	    else 
	    if (preference.getKey().equals("draw_lines_in_text_area_check_box"))
	    {
	    	drawLinesInTextAreaCheckBox.setChecked((Boolean) newValue);	    	
		}
	    else 
	    if (preference.getKey().equals("full_screen_check_box"))
	    {
	    	// setChecked persists the value first, so the read from the default shared preferences
	    	// just below sees the new state rather than the old one.
	    	fullScreenCheckBox.setChecked((Boolean) newValue);
	    	
	        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this); 
	        Boolean isFullScreen = sharedPreferences.getBoolean("full_screen_check_box", false);
	        
	        if (isFullScreen) 
	        {
	            // The window changes at once, so the settings screen itself shows the change.
	            // setFlags with FLAG_FULLSCREEN as both value and mask turns on just that bit.
	            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	            		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	            
	        } 
	        else {  
	            WindowManager.LayoutParams lp = getWindow().getAttributes();
	            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	            getWindow().setAttributes(lp);
	            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
	        } 
	        
	        intentSetting.setClass(SettingActivity.this, HelloWorldActivity.class);
	        // Result code 3 marks a full-screen change for the activity that started this one.
	        setResult(Constant.SETTING_ACTIVITY_RESULT_CODE_3, intentSetting);  
		}
	    else 
	    if (preference.getKey().equals("keep_screen_on_check_box"))
	    {
	    	// The window flag is not changed here; the new setting only reaches the caller through
	    	// SETTING_ACTIVITY_RESULT_CODE_4.
	    	keepScreenOnCheckBox.setChecked((Boolean) newValue);	
	    	intentSetting.setClass(SettingActivity.this, HelloWorldActivity.class);
	        setResult(Constant.SETTING_ACTIVITY_RESULT_CODE_4, intentSetting);  
		}
	    else 
	    if (preference.getKey().equals("update_period_preference"))
	    {
	    	Resources resources = this.getResources();
	    	updatePeriodListPreference.setValue((String) newValue);   	
	    	// As in onCreate, the summary shows the entry label for the new value.
	    	updatePeriodListPreference.setSummary(updatePeriodListPreference.getEntry());
	    	
			SharedPreferences settings = null;
			// The value is also copied into the private file mySharedPreferences under
			// update_period_selected_value, apart from the default preferences that setValue
			// writes. commit writes synchronously.
			settings = getSharedPreferences("mySharedPreferences", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("update_period_selected_value", updatePeriodListPreference.getValue());
			editor.commit();
	    }  	    
		return result;
	}
}
