/*
 * Shows and manages the user's saved constants and functions on a two-tab screen, each tab holding
 * a single-choice list and six buttons. onCreate applies the window preferences, builds the tabs,
 * finds the views, creates one XmlOperate for constants.xml and one for functions.xml in the app's
 * data folder, then fills both lists and wires the buttons. onResume, every delete and every
 * import refill the lists and reset which buttons are enabled. Add and modify open
 * AddConstantActivity or AddFunctionActivity with the entry's fields as extras; export copies an
 * XML file to an IdeaCalc-backup folder on external storage, and import adds the entries of that
 * backup to the local file.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Extends TabActivity, so getTabHost supplies the host whose tab contents, user_define_tab1 and
 * user_define_tab2, must exist in the user_define layout set in onCreate.
 */
public class UserDefineActivity extends TabActivity
{
	/**
	 * Tab specs built by initTab; each time initTab runs, these are replaced by new specs.
	 */
	TabHost.TabSpec     tab1;
	TabHost.TabSpec     tab2;
	
	public ListView     constantListView;
	public ListView     functionListView;
	
	public Button       constantAddButton;
	public Button       constantModifyButton;
	public Button       constantDeleteButton;
	public Button       constantExportButton;
	public Button       constantImportButton;
	public Button       constantBackButton;
	
	public Button       functionAddButton;
	public Button       functionModifyButton;
	public Button       functionDeleteButton;
	public Button       functionExportButton;
	public Button       functionImportButton;
	public Button       functionBackButton;
	
	public int          constantSelectedPosition;
	public int          functionSelectedPosition;
	
	/**
	 * Both operators are created in findViews, so any method that uses them, including onResume
	 * and buttonSetting, depends on findViews having run first.
	 */
	XmlOperate          constantOperator;
	XmlOperate          functionOperator;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both window settings come from the default shared preferences, with false as the default
		// when a key was never saved.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	    boolean fullscreen = sharedPreferences.getBoolean("full_screen_check_box", false);
	    // The fullscreen branch sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS together, and the
	    // else branch clears both, so the window never keeps them when the preference is off.
	    if (fullscreen){
			WindowManager.LayoutParams attrs = getWindow().getAttributes(); 
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;   
			getWindow().setAttributes(attrs); 
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	    }else{
	    	WindowManager.LayoutParams attrs = getWindow().getAttributes(); 
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);   
			getWindow().setAttributes(attrs); 
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	    }
	    
	    // The keep-screen-on flag is only ever added here and is never cleared.
	    boolean screenKeeper = sharedPreferences.getBoolean("keep_screen_on_check_box", false);
	    if(screenKeeper){
	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }
	    
		// The layout must be set before initTab and findViews, because the tab contents and every
		// list and button are looked up by id in this layout.
		setContentView(R.layout.user_define);
		
		// The order matters: init nulls the view fields, findViews fills them and loads the lists,
		// and setListeners then attaches listeners to the buttons found.
		this.initTab();
		this.init();
		this.findViews();
		this.setListeners();
	}
	
	/**
	 * Adds the constant tab and the function tab, labelled from string resources, then sets each
	 * tab indicator's height to 14% of the screen's shorter side; for example, on a 720x1280
	 * screen, 720 * 0.14 = 100.8, which the int cast turns into 100 pixels.
	 */
	public void initTab(){
		TabHost tabHost = this.getTabHost();
		Resources res = this.getResources();
		
		tab1 = tabHost.newTabSpec("tab1")
		.setIndicator(res.getString(R.string.constant_name))
		.setContent(R.id.user_define_tab1);
		
		tab2 = tabHost.newTabSpec("tab2")
		.setIndicator(res.getString(R.string.function_name))
		.setContent(R.id.user_define_tab2);
		
		tabHost.addTab(tab1);
		tabHost.addTab(tab2);
		
		TabWidget tabWidget = tabHost.getTabWidget();
		// The height is written into each indicator's existing layout params object, which is why
		// there is no new params object.
		for(int i = 0; i < tabWidget.getChildCount(); i ++){
			View tabView = tabWidget.getChildAt(i);
			LayoutParams layoutParams = tabView.getLayoutParams();
			layoutParams.height = (int) (this.getZoomFactor() * 0.14);
		}
	}
	

	
	/**
	 * Returns the smaller of the display's width and height in pixels, read from the default
	 * display's metrics; a 1080x1920 screen gives 1080.0, whatever the orientation.
	 */
	@SuppressWarnings("deprecation")
	public float getZoomFactor()
	{
		Configuration cfig = getResources().getConfiguration();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int              key = Math.min(dm.widthPixels, dm.heightPixels);
		return key;
	}
	
	
	/**
	 * Sets every list and button field to null; findViews, which runs right after, assigns them
	 * all again.
	 */
	public void init(){
		this.constantListView = null;
		this.functionListView = null;
		
		this.constantAddButton = null;
		this.constantModifyButton = null;
		this.constantDeleteButton = null;
		this.constantExportButton = null;
		this.constantImportButton = null;
		this.constantBackButton = null;
		
		this.functionAddButton = null;
		this.functionModifyButton = null;
		this.functionDeleteButton = null;
		this.functionExportButton = null;
		this.functionImportButton = null;
		this.functionBackButton = null;
	}
	
	/**
	 * Looks up the two lists and twelve buttons, points both XmlOperate objects at the same
	 * folder, and then loads both lists and the button states.
	 */
	public void findViews(){
		this.constantListView = (ListView) this.findViewById(R.id.user_define_tab1_listView);
		this.functionListView = (ListView) this.findViewById(R.id.user_define_tab2_listView);
		
		this.constantAddButton = (Button)this.findViewById(R.id.user_define_constant_button_add);
		this.constantModifyButton = (Button)this.findViewById(R.id.user_define_constant_button_modify);
		this.constantDeleteButton = (Button)this.findViewById(R.id.user_define_constant_button_delete);
		this.constantExportButton = (Button)this.findViewById(R.id.user_define_constant_button_export);
		this.constantImportButton = (Button)this.findViewById(R.id.user_define_constant_button_import);
		this.constantBackButton = (Button)this.findViewById(R.id.user_define_constant_button_back);
		
		this.functionAddButton = (Button)this.findViewById(R.id.user_define_function_button_add);
		this.functionModifyButton = (Button)this.findViewById(R.id.user_define_function_button_modify);
		this.functionDeleteButton = (Button)this.findViewById(R.id.user_define_function_button_delete);
		this.functionExportButton = (Button)this.findViewById(R.id.user_define_function_button_export);
		this.functionImportButton = (Button)this.findViewById(R.id.user_define_function_button_import);
		this.functionBackButton = (Button)this.findViewById(R.id.user_define_function_button_back);
		
		String packageName = this.getPackageName();
		// The folder comes from the package name: a package named velvazo.helloworld gives
		// /data/data/velvazo.helloworld/XmlFiles. backupXmlFileToDisk and the import dialogs build
		// this same path.
		String xmlFolderName = "/data/data/" + packageName + "/XmlFiles";
		String constantFileName = "constants.xml";
		String functionFileName = "functions.xml";
		// The two operators share the folder and differ only in file name; each call to findViews
		// replaces them with new objects.
		constantOperator = new XmlOperate(xmlFolderName, constantFileName);
		functionOperator = new XmlOperate(xmlFolderName, functionFileName);
		
		// The lists are filled before buttonSetting, which reads both files again to decide which
		// buttons to enable.
		this.setConstantListView();
		this.setFunctionListView();
		this.buttonSetting();
	}
	
	
	/**
	 * Rebuilds the constant list's adapter from constantOperator.getConstants, with one row per
	 * constant written as code, a colon, two spaces and the value; a code pi with value 3.14 shows
	 * as "pi:  3.14". createConstantXMLFile is called first on every refresh. If the list is null
	 * or empty, a zero-length array gives an empty list.
	 */
	public void setConstantListView(){
		try{
			
			constantOperator.createConstantXMLFile();
			
			List<MyConstant> constants = constantOperator.getConstants();
			String[] contentStringArray = new String[0];
	
			if(constants != null && constants.size() > 0){
				contentStringArray = new String[constants.size()];
				for(int i = 0; i < constants.size(); i ++){
					contentStringArray[i]=constants.get(i).getCode() + ":  " + constants.get(i).getValue();
					System.out.println("常量" + i + "=" + contentStringArray[i]);
				}
			}
			
			ArrayAdapter<String> constantArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, contentStringArray);	
			constantListView.setAdapter(constantArrayAdapter);
			constantListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// Checks row 0 after each reload, so after a delete, import or return from the editor
			// the selection is back on the first row.
			constantListView.setItemChecked(0, true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same steps as setConstantListView, for functions: each row is the name, " = ", then the
	 * expression, so a function f with expression x*2 shows as "f = x*2".
	 */
	public void setFunctionListView(){
		try{
			
			functionOperator.createFunctionXMLFile();
			
			List<DefinedFunction> functions = functionOperator.getFunctions();
			String[] contentStringArray = new String[0];
			
			if(functions != null && functions.size() > 0){
				contentStringArray = new String[functions.size()];
				for(int i = 0; i < functions.size(); i ++){
					contentStringArray[i]=functions.get(i).getFunctionName() + " = " + functions.get(i).getExpression();
					System.out.println("函数" + i + "=" + contentStringArray[i]);
				}
			}
			ArrayAdapter<String> functionArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, contentStringArray);	
			functionListView.setAdapter(functionArrayAdapter);
			functionListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			functionListView.setItemChecked(0, true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Each button gets its own new listener object; init nulled these fields, so without findViews
	 * in between every call here would throw a NullPointerException.
	 */
	public void setListeners(){
		this.constantAddButton.setOnClickListener(new ConstantAddButtonListener());
		this.constantModifyButton.setOnClickListener(new ConstantModifyButtonListener());
		this.constantDeleteButton.setOnClickListener(new ConstantDeleteButtonListener());
		this.constantExportButton.setOnClickListener(new ConstantExportButtonListener());
		this.constantImportButton.setOnClickListener(new ConstantImportButtonListener());
		this.constantBackButton.setOnClickListener(new constantBackButtonListener());
		
		this.functionAddButton.setOnClickListener(new FunctionAddButtonListener());
		this.functionModifyButton.setOnClickListener(new FunctionModifyButtonListener());
		this.functionDeleteButton.setOnClickListener(new FunctionDeleteButtonListener());
		this.functionExportButton.setOnClickListener(new FunctionExportButtonListener());
		this.functionImportButton.setOnClickListener(new FunctionImportButtonListener());
		this.functionBackButton.setOnClickListener(new FunctionBackButtonListener());
	}
	
	
	
	
	/**
	 * Sends Constant.ADD with an empty name, value and remark, so AddConstantActivity starts
	 * blank.
	 */
	class ConstantAddButtonListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			
			intent.putExtra("isAddOrModify", Constant.ADD);
			intent.putExtra("constantName", "");
			intent.putExtra("constantValue", "");
			intent.putExtra("constantRemark", "");
			
			intent.setClass(UserDefineActivity.this, AddConstantActivity.class);
			// Request codes: _1 adds a constant, _3 modifies one, _2 adds a function, _4 modifies
			// one. The lists are reloaded in onResume when the editor returns.
			UserDefineActivity.this.startActivityForResult(intent, Constant.USER_DEFINE_ACTIVITY_REQUEST_CODE_1);
		}
		
	}
	
	
	/**
	 * Takes the row currently checked in the constant list and loads the XmlConstant at that
	 * position, so list order and file order must match. buttonSetting disables this button when
	 * there are no constants.
	 */
	class ConstantModifyButtonListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			int selectPostion = UserDefineActivity.this.constantListView.getCheckedItemPosition();
			
			XmlConstant currentXmlConstant = constantOperator.getXmlConstantByPosition(selectPostion);
			
			Intent intent = new Intent();
			
			// Constant.MODIFY with the current code, value and remark lets the editor open with
			// the entry filled in.
			intent.putExtra("isAddOrModify", Constant.MODIFY);
			intent.putExtra("constantName", currentXmlConstant.getCode());
			intent.putExtra("constantValue", currentXmlConstant.getValue());
			intent.putExtra("constantRemark", currentXmlConstant.getRemark());
			
			intent.setClass(UserDefineActivity.this, AddConstantActivity.class);
			UserDefineActivity.this.startActivityForResult(intent, Constant.USER_DEFINE_ACTIVITY_REQUEST_CODE_3);
		}
	}
	
	
	/**
	 * Asks for confirmation first; only the OK button deletes, and cancel does nothing.
	 */
	class ConstantDeleteButtonListener implements OnClickListener{
		public void onClick(View v){
			Resources res = getResources();
			
			new AlertDialog.Builder(UserDefineActivity.this)
			    .setMessage(res.getString(R.string.are_you_sure_to_delete))
			    .setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
						// The checked position is read when OK is pressed, not when the dialog
						// opens.
						int selectPostion = UserDefineActivity.this.constantListView.getCheckedItemPosition();
						constantOperator.deleteConstantByPosition(selectPostion);
						
						// Reloading the list and then the buttons means that removing the last
						// constant disables modify, delete and export for constants.
						setConstantListView();
						buttonSetting();
					}
			    })		    
			    .setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener(){
			    	@Override
					public void onClick(DialogInterface dialog, int which) {}
			    }).show();
		}
	}
	
	
	// 常量/函数的备份功能。 Returns whether the copy was made.
	public boolean backupXmlFileToDisk(String xmlFileName){
		Resources res = this.getResources();
		
		try{
			String packageName = UserDefineActivity.this.getPackageName();
			String fromFilePath = "/data/data/" + packageName + "/XmlFiles";
			// The same file name is used at both ends, so for example constants.xml is copied to
			// <external storage>/IdeaCalc-backup/constants.xml; FileOutputStream without append
			// replaces any earlier backup of the same name.
			String xmlFolderName = xmlFileName;
			String SdCardPath = Environment.getExternalStorageDirectory().getPath();
			String toFilePath =  SdCardPath + "/IdeaCalc-backup";
			File toFile = new File(toFilePath);
			// If the folder cannot be made, opening the output stream below throws, and the catch
			// reports the export as failed.
			if(!toFile.exists()){
				toFile.mkdirs();
			}
			
			int bytesum = 0; 
			int byteread = 0; 
			FileInputStream inputStream = new FileInputStream(fromFilePath + "/" + xmlFolderName);
			FileOutputStream  outputStream = new FileOutputStream(toFilePath + "/" + xmlFolderName);
			
			// Copies in 1444-byte chunks until read returns -1, writing only the bytes actually
			// read; a 3000-byte file goes over as 1444, 1444 and 112 bytes.
			byte[] buffer = new byte[1444];
			while ((byteread = inputStream.read(buffer)) != -1) {
				bytesum += byteread; //字节数 文件大小
				System.out.println(bytesum);
				outputStream.write(buffer, 0, byteread); //一边读一边写
			}
			inputStream.close();
			outputStream.close();
			return true;
		}catch(Exception e){
			Toast.makeText(this, res.getString(R.string.export_failed), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return false;
		}
	}
	
	
	class ConstantExportButtonListener implements OnClickListener{
		public void onClick(View v){
			Resources res = UserDefineActivity.this.getResources();
			
			// Only MEDIA_MOUNTED, meaning mounted with read and write access, counts as a usable
			// card; any other state, read-only included, gets the insert-card toast and no dialog.
			boolean hasSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if(!hasSD){
				Toast.makeText(UserDefineActivity.this, res.getString(R.string.Please_put_sd_card_in), Toast.LENGTH_SHORT).show();
			}else{
				new AlertDialog.Builder(UserDefineActivity.this)
					.setTitle(res.getString(R.string.hint))
					.setMessage(res.getString(R.string.constants_export_hint))
					.setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){
						}
					}).setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int whichButton){
							// backupXmlFileToDisk handles its own exceptions, so nothing is thrown
							// back to this dialog; success is told only when the copy was made.
							if(UserDefineActivity.this.backupXmlFileToDisk("constants.xml")){
								Toast.makeText(UserDefineActivity.this, res.getString(R.string.constants_export_success), Toast.LENGTH_SHORT).show();
							}
						}
					}).show();
			}
		}
	}
	
	
	/**
	 * Checks the external storage and the backup file before asking, so the user is never asked to
	 * confirm an import from a file that does not exist.
	 */
	class ConstantImportButtonListener implements OnClickListener{
		public void onClick(View v){
			Resources res = UserDefineActivity.this.getResources();
			
			boolean hasSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if(!hasSD){
				Toast.makeText(UserDefineActivity.this, res.getString(R.string.Please_put_sd_card_in), Toast.LENGTH_SHORT).show();
			}else{
				String SdCardPath = Environment.getExternalStorageDirectory().getPath();
				String fromFilePath =  SdCardPath + "/IdeaCalc-backup";
				String fileName = "constants.xml";
				File file = new File(fromFilePath + "/" + fileName);
				if(!file.exists()){
					Toast.makeText(UserDefineActivity.this, res.getString(R.string.constant_xml_file_not_exist), Toast.LENGTH_SHORT).show();
					return;
				}
				
				new AlertDialog.Builder(UserDefineActivity.this)
				.setTitle(res.getString(R.string.hint))
				.setMessage(res.getString(R.string.constants_import_hint))
				.setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
					}
				}).setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton){
						try{
							// The paths are rebuilt inside the OK handler: the backup on external
							// storage is read and the local constants.xml is written.
							String SdCardPath = Environment.getExternalStorageDirectory().getPath();
							String packageName = UserDefineActivity.this.getPackageName();
							String fromFilePath =  SdCardPath + "/IdeaCalc-backup";
							String toFilePath = "/data/data/" + packageName + "/XmlFiles";
							String fileName = "constants.xml";
							XmlOperate fromOperator = new XmlOperate(fromFilePath, fileName);
							XmlOperate ToOperator = new XmlOperate(toFilePath, fileName);
							
							List<XmlConstant> xmlConstants = fromOperator.getXmlConstants();
							// A null list gives the xml_empty toast; a non-null but empty list
							// still gives the success toast, with nothing added.
							if(xmlConstants != null){
								for(XmlConstant constant : xmlConstants){
									// Each backup entry is passed to addConstant on the local file
									// with its code, value and remark; the local entries already
									// present are not removed first.
									ToOperator.addConstant(constant.getCode(), constant.getValue(), constant.getRemark());
									UserDefineActivity.this.setConstantListView();
									UserDefineActivity.this.buttonSetting();
								}
								Toast.makeText(UserDefineActivity.this, res.getString(R.string.constants_import_success), Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(UserDefineActivity.this, res.getString(R.string.xml_empty), Toast.LENGTH_SHORT).show();
							}
						}catch(Exception e){
							Toast.makeText(UserDefineActivity.this, res.getString(R.string.import_failed), Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}
				}).show();
			}
		}
	}
	
	
	/**
	 * Both back buttons call finish, which closes this screen.
	 */
	class constantBackButtonListener implements OnClickListener{
		public void onClick(View v){
			UserDefineActivity.this.finish();
		}
	}
	
	
	/**
	 *  配置函数定义Tab
	 */
	
	class FunctionAddButtonListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			
			// Constant.ADD with an empty name, expression and remark opens AddFunctionActivity
			// blank.
			intent.putExtra("isAddOrModify", Constant.ADD);
			intent.putExtra("functionName", "");
			intent.putExtra("functionExpression", "");
			intent.putExtra("functionRemark", "");
			
			intent.setClass(UserDefineActivity.this, AddFunctionActivity.class);
			// This starts the same editor flow as adding a constant, but with the function extras
			// and request code USER_DEFINE_ACTIVITY_REQUEST_CODE_2.
			UserDefineActivity.this.startActivityForResult(intent, Constant.USER_DEFINE_ACTIVITY_REQUEST_CODE_2);		
		}
	}
	
	
	class FunctionModifyButtonListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			// As with constants, the checked row is used as the position in the functions file, so
			// the list must show functions in file order.
			int selectPostion = UserDefineActivity.this.functionListView.getCheckedItemPosition();
			
			DefinedFunction currentFunction = functionOperator.getFunctionByPosition(selectPostion);
			
			Intent intent = new Intent();
			
			intent.putExtra("isAddOrModify", Constant.MODIFY);
			intent.putExtra("functionName", currentFunction.getFunctionName());
			intent.putExtra("functionExpression", currentFunction.getExpression());
			intent.putExtra("functionRemark", currentFunction.getRemark());
			
			intent.setClass(UserDefineActivity.this, AddFunctionActivity.class);
			UserDefineActivity.this.startActivityForResult(intent, Constant.USER_DEFINE_ACTIVITY_REQUEST_CODE_4);
		}
	}
	
	
	class FunctionDeleteButtonListener implements OnClickListener{
		@Override
		public void onClick(View v){
			Resources res = getResources();
			
			new AlertDialog.Builder(UserDefineActivity.this)
			    .setMessage(res.getString(R.string.are_you_sure_to_delete))
			    .setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton){
						System.out.println("准备删除函数");
						// The position is read when OK is pressed; the list and buttons are then
						// reloaded, so deleting the last function disables its modify, delete and
						// export buttons.
						int selectPostion = UserDefineActivity.this.functionListView.getCheckedItemPosition();
						System.out.println("开始删除函数 selectPostion = " + selectPostion);
						functionOperator.deleteFunctionByPosition(selectPostion);
						System.out.println("完成删除函数");
						
						UserDefineActivity.this.setFunctionListView();
						UserDefineActivity.this.buttonSetting();
					}
			    })		    
			    .setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener(){
			    	@Override
					public void onClick(DialogInterface dialog, int which) {}
			    }).show();
		}
	}
	
	
	class FunctionExportButtonListener implements OnClickListener{
		public void onClick(View v){
			Resources res = UserDefineActivity.this.getResources();
			
			boolean hasSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if(!hasSD){
				Toast.makeText(UserDefineActivity.this, res.getString(R.string.Please_put_sd_card_in), Toast.LENGTH_SHORT).show();
			}else{
				new AlertDialog.Builder(UserDefineActivity.this)
				.setTitle(res.getString(R.string.hint))
				.setMessage(res.getString(R.string.functions_export_hint))
				.setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which){

					}
				}).setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton){
						// Uses the same backup folder as the constants export; only the file name
						// differs, so the two backups sit side by side.
						if(UserDefineActivity.this.backupXmlFileToDisk("functions.xml")){
							Toast.makeText(UserDefineActivity.this, res.getString(R.string.functions_export_success), Toast.LENGTH_SHORT).show();
						}
					}
				}).show();
			}
		}
	}
	
	
	class FunctionImportButtonListener implements OnClickListener{
		public void onClick(View v){
			Resources res = UserDefineActivity.this.getResources();
			
			boolean hasSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if(!hasSD){
				Toast.makeText(UserDefineActivity.this, res.getString(R.string.Please_put_sd_card_in), Toast.LENGTH_SHORT).show();
			}else{
				String SdCardPath = Environment.getExternalStorageDirectory().getPath();
				String fromFilePath =  SdCardPath + "/IdeaCalc-backup";
				String fileName = "functions.xml";
				// The backup file must exist before the confirmation dialog is shown; otherwise a
				// toast is shown and the method returns.
				File file = new File(fromFilePath + "/" + fileName);
				if(!file.exists()){
					Toast.makeText(UserDefineActivity.this, res.getString(R.string.function_xml_file_not_exist), Toast.LENGTH_SHORT).show();
					return;
				}
				
				new AlertDialog.Builder(UserDefineActivity.this)
				.setTitle(res.getString(R.string.hint))
				.setMessage(res.getString(R.string.functions_import_hint))
				.setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which){

					}
				}).setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton){
						try{
							String SdCardPath = Environment.getExternalStorageDirectory().getPath();
							String packageName = UserDefineActivity.this.getPackageName();
							String fromFilePath =  SdCardPath + "/IdeaCalc-backup";
							String toFilePath = "/data/data/" + packageName + "/XmlFiles";
							String fileName = "functions.xml";
							XmlOperate fromOperator = new XmlOperate(fromFilePath, fileName);
							XmlOperate ToOperator = new XmlOperate(toFilePath, fileName);
							// Every function read from the backup is added to the local
							// functions.xml; the list and buttons are refreshed once, after the
							// loop.
							List<DefinedFunction> functions = fromOperator.getFunctions();
							// A null list gives xml_empty; an empty list still reports success,
							// with nothing added.
							if(functions != null){
								for(DefinedFunction function : functions){
									ToOperator.addFunction(function.getFunctionName(), function.getExpression(), function.getRemark());
								}
								UserDefineActivity.this.setFunctionListView();
								UserDefineActivity.this.buttonSetting();
								Toast.makeText(UserDefineActivity.this, res.getString(R.string.functions_import_success), Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(UserDefineActivity.this, res.getString(R.string.xml_empty), Toast.LENGTH_SHORT).show();
							}
						}catch(Exception e){
							Toast.makeText(UserDefineActivity.this, res.getString(R.string.import_failed), Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}
				}).show();
			}
		}
	}
	
	
	class FunctionBackButtonListener implements OnClickListener{
		public void onClick(View v){
			UserDefineActivity.this.finish();
		}
	}
	
	
	/**
	 * Runs after onCreate and each time an editor returns, so entries saved there show up; the
	 * lists are rebuilt before buttonSetting, and super.onResume is called last.
	 */
	public void onResume(){
		this.setConstantListView();
		this.setFunctionListView();
		
		this.buttonSetting();
		
		super.onResume();
	}
	
	
	/**
	 * Enables modify, delete and export for each tab only when that tab's list is non-null and
	 * non-empty; add, import and back are never changed here. For example, with no constants and
	 * two functions, the three constant buttons are disabled and the three function buttons are
	 * enabled.
	 */
	public void buttonSetting(){
		// getXmlFile is called on both operators before their lists are read.
		constantOperator.getXmlFile();
		functionOperator.getXmlFile();
		
		List<MyConstant> constants = constantOperator.getConstants();
		List<DefinedFunction> functions = functionOperator.getFunctions();
		
		if(constants == null || constants.size() == 0){
			this.constantModifyButton.setEnabled(false);
			this.constantDeleteButton.setEnabled(false);
			this.constantExportButton.setEnabled(false);
		}else{
			this.constantModifyButton.setEnabled(true);
			this.constantDeleteButton.setEnabled(true);
			this.constantExportButton.setEnabled(true);
		}
		
		if(functions == null || functions.size() == 0){
			this.functionModifyButton.setEnabled(false);
			this.functionDeleteButton.setEnabled(false);
			this.functionExportButton.setEnabled(false);
		}else{
			this.functionModifyButton.setEnabled(true);
			this.functionDeleteButton.setEnabled(true);
			this.functionExportButton.setEnabled(true);
		}
	}
	
	
	/**
	 * Delivered only for configuration changes the manifest lets this activity handle itself; it
	 * rebuilds the screen in the same order as onCreate, creating new operators, refilling the
	 * lists and resetting both selections to row 0, but without applying the window preferences
	 * again.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		this.setContentView(R.layout.user_define);
	
		this.initTab();
		this.init();
		this.findViews();
		this.setListeners();
	}
}
