/*
 * Lets the user enter a constant's name, numeric value and remark, then adds it to constants.xml
 * under the app's data folder or changes an existing entry there. onCreate applies the window
 * preferences, loads the layout, then runs init, findViews, setListeners and initOther in that
 * order. initOther fills the bound views from the launching intent and sets isAddOrModify and
 * oldConstantName. The save listener later reads both fields to choose between adding and
 * modifying, and to name the entry being changed.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AddConstantActivity extends Activity {
	
	public Button saveButton; 
	public Button backButton; 
	public EditText constantNameEditText; 
	public EditText constantValueEditText; 
	public EditText constantRemarkEditText; 
	public TextView constantStatusTextview; 
	
	/**
	 * True to add a new constant and false to modify one. It comes from the intent extra, and
	 * Constant.ADD (true) is used when the extra is absent.
	 */
	boolean isAddOrModify;
	
	/**
	 * Name the constant had when the screen opened. modifyConstant receives it as the key of the
	 * entry to change, even if the user has since edited the name field.
	 */
	String oldConstantName;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Both preferences default to false, so the window stays out of full screen unless that
        // setting was switched on.
        boolean isFullScreen = sp.getBoolean("full_screen_check_box", false);
        // Full screen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and the else branch clears
        // the same two flags, so the window's state follows the setting either way.
        if (isFullScreen) {
    		WindowManager.LayoutParams lp=getWindow().getAttributes();  
            lp.flags|=WindowManager.LayoutParams.FLAG_FULLSCREEN;  
            getWindow().setAttributes(lp);  
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
    		WindowManager.LayoutParams lp=getWindow().getAttributes();  
            lp.flags&=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);  
            getWindow().setAttributes(lp);  
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
        }
        
        boolean isKeepScreenOn = sp.getBoolean("keep_screen_on_check_box", false);
        // Keep-screen-on is only added here and never cleared.
        if (isKeepScreenOn) {
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        
        setContentView(R.layout.add_constant);    
   
        // findViews must bind the views before setListeners and initOther touch them; init only
        // resets the fields to null first.
        init(); 
        findViews();
        setListeners();
        initOther();
        
    } 
    
	public void init() {
		saveButton = null; 
		backButton = null; 
		constantNameEditText = null; 
		constantValueEditText = null; 
		constantRemarkEditText = null; 
		constantStatusTextview = null; 
	}
    
	public void findViews() {		
		saveButton = (Button)findViewById(R.id.add_constant_button_save);		
		backButton = (Button)findViewById(R.id.add_constant_button_back);		
		constantNameEditText = (EditText)findViewById(R.id.constant_name_edittext);		
		constantValueEditText = (EditText)findViewById(R.id.constant_value_edittext);		
		constantRemarkEditText = (EditText)findViewById(R.id.constant_remark_edittext);		
		constantStatusTextview = (TextView)findViewById(R.id.constant_status_textview);		
	}
	
	public void setListeners() {
		saveButton.setOnClickListener(new SaveButtonListener());
		backButton.setOnClickListener(new CancelButtonListener());		
	}
	
	public void initOther() {
		
		Intent intent = this.getIntent();
		isAddOrModify = intent.getBooleanExtra("isAddOrModify", Constant.ADD);
		oldConstantName = intent.getStringExtra("constantName");
		constantNameEditText.setText(oldConstantName);
		constantValueEditText.setText(intent.getStringExtra("constantValue"));
		constantRemarkEditText.setText(intent.getStringExtra("constantRemark"));
		
	}
	
	class CancelButtonListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			
			// Closes the screen without saving, so any unsaved input is dropped.
			AddConstantActivity.this.finish();
			
		}
		
	}

	class SaveButtonListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			
	        final Resources res = getResources();
	        
	        // Inputs are trimmed, so a name made only of spaces counts as blank. The remark may
	        // stay empty.
	        String code = constantNameEditText.getText().toString().trim();
	        String value = constantValueEditText.getText().toString().trim();
	        String remark = constantRemarkEditText.getText().toString().trim();
			
			// A blank name or value shows the not_to_be_blank dialog and nothing else happens. Its
			// OK button only dismisses the dialog.
			if ((code == null) || (code.equals("")) ||
					(value == null) || (value.equals(""))) {
				
		        new AlertDialog.Builder(AddConstantActivity.this)  
		        .setTitle(res.getString(R.string.input_error)) 
		        .setMessage(res.getString(R.string.not_to_be_blank))  
		        .setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {  
		             public void onClick(DialogInterface dialog, int whichButton) {  
		            	 
		             }  
		        }) 
		        .show();
				
			} else {
				
				// The name test and the numeric test must both pass before any file work. On
				// failure the else branch tests the name first, so when both fail only the name
				// message appears.
				if (Common.isComposedByCharacter(code) && Common.isDouble(value)) {
					
					String packageName = AddConstantActivity.this.getPackageName();
					String configFilePath = "/data/data/" + packageName + "/XmlFiles";
					String configFileName = "constants.xml";
					XmlOperate xmlOperate = new XmlOperate(configFilePath, configFileName);
					xmlOperate.createConstantXMLFile();	
					
					boolean isConstantExisted = false;
					
					MyConstant[][] myConstantTwoDimensionArray = Common.getMyConstantTwoDimensionArray(AddConstantActivity.this);
					
					// j counts rows of the constants table. When adding, every row is searched for
					// the code. When modifying, row 0 (j == 0) is skipped, so a code found only
					// there is not a clash. With three rows, adding checks rows 0–2 and modifying
					// checks rows 1–2.
					int j = 0;
			        for (MyConstant[] myConstantArray : myConstantTwoDimensionArray) {
			        	
			        	if (isAddOrModify || (j != 0)) {
				        	
				        	for (MyConstant myConstant : myConstantArray) {
				        		
				        		// The search does not stop at the first match; any match sets the
				        		// flag.
				        		if (myConstant.code.equals(code)) {
				        			
				        			isConstantExisted = true;
				        			
				        		}
				        		
				        	}
			        	}
			        	j++;
			        }
					
					if (!isConstantExisted) {
					    System.out.println("add="+isAddOrModify);
						// Adding calls addConstant with the new fields. Modifying passes
						// oldConstantName so the stored entry is found by its earlier name and
						// given the new code, value and remark.
						if (isAddOrModify) {
							
							xmlOperate.addConstant(code, value, remark);
							
						} else {
							
							xmlOperate.modifyConstant(oldConstantName, code, value, remark);
							
						}
						
						// Success is reported in the status text, not in a dialog, and the screen
						// stays open for further edits.
						constantStatusTextview.setText(res.getString(R.string.this_constant) + " " + code + " " + res.getString(R.string.saved));
						
					} else {
						
				        // Shown when the code is already in a searched row; nothing is written.
				        new AlertDialog.Builder(AddConstantActivity.this)  
				        .setTitle(res.getString(R.string.input_error)) 
				        .setMessage(res.getString(R.string.constant_existed))  
				        .setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {  
				             public void onClick(DialogInterface dialog, int whichButton) {  
				            	 
				             }  
				        }) 
				        .show();
						
					}
					
				} else {
					
					// Tests again to pick the message. The value test runs only when the name
					// passed.
					if (!Common.isComposedByCharacter(code)) {
						
				        new AlertDialog.Builder(AddConstantActivity.this)  
				        .setTitle(res.getString(R.string.input_error)) 
				        .setMessage(res.getString(R.string.constant_input_error))  
				        .setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {  
				             public void onClick(DialogInterface dialog, int whichButton) {  
				            	 
				             }  
				        }) 
				        .show();
						
					} else if (!Common.isDouble(value)) {
						
				        new AlertDialog.Builder(AddConstantActivity.this)  
				        .setTitle(res.getString(R.string.input_error)) 
				        .setMessage(res.getString(R.string.please_input_right_value))  
				        .setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {
				             public void onClick(DialogInterface dialog, int whichButton) {  
				            	 
				             }  
				        }) 
				        .show();
						
					}
					
				}
					
			}
			
		}
		
	}

}
