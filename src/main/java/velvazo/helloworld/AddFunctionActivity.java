/*
 * Lets the user define a function from a header such as f(x,y), an expression and a remark. After
 * validating the header it either saves the function to functions.xml or opens
 * TestFunctionActivity to try it. onCreate applies the window preferences, then runs init,
 * findViews, setListeners and other in order. other reads the launching intent into isAddOrModify
 * and oldFunctionName and builds the shared xmlOperator. The save and test listeners both strip
 * spaces and call isfunctionCheckedOk, which fills errorMessage on failure and calls
 * isVariableCheckOk for each parameter. Only the save listener writes through xmlOperator.
 */
package velvazo.helloworld;

import android.app.Activity;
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

import java.util.List;

public class AddFunctionActivity extends Activity {
	
	public Button testButton; 
	public Button saveButton; 
	public Button backButton; 
	public EditText functionNameEditText; 
	public EditText expressionEditText; 
	public EditText functionRemarkEditText; 
	public TextView functionStatusTextview; 
	
	/**
	 * Add mode (true) or modify mode (false), from the intent extra with Constant.ADD as the
	 * default. It also decides whether stored user functions count as name clashes.
	 */
	boolean isAddOrModify;
	
	/**
	 * Header the function had when the screen opened; modifyFunction uses it to find the stored
	 * entry.
	 */
	String oldFunctionName;
	
	/**
	 * isfunctionCheckedOk resets this to empty at the start of each check, and it then holds the
	 * message of the last failure found. Both listeners show it in the status text.
	 */
	public String errorMessage;
	
	/**
	 * Created once in other() for functions.xml. isfunctionCheckedOk and the save listener both
	 * reuse it.
	 */
	public XmlOperate xmlOperator;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isFullScreen = sp.getBoolean("full_screen_check_box", false);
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
        if (isKeepScreenOn) {
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        
        setContentView(R.layout.add_function);    
   
        // findViews must run before setListeners and other, because both use the bound views.
        init(); 
        findViews();
        setListeners();
        other();
        
    } 
    
	public void init() {
		testButton = null; 
		saveButton = null; 
		backButton = null; 
		functionNameEditText = null; 
		expressionEditText = null; 
		functionRemarkEditText = null; 
		functionStatusTextview = null; 
	}
    
	public void findViews() {
		testButton = (Button)findViewById(R.id.add_function_button_test);		
		saveButton = (Button)findViewById(R.id.add_function_button_save);		
		backButton = (Button)findViewById(R.id.add_function_button_back);		
		functionNameEditText = (EditText)findViewById(R.id.function_name_edittext);		
		expressionEditText = (EditText)findViewById(R.id.expression_edittext);		
		functionRemarkEditText = (EditText)findViewById(R.id.function_remark_edittext);		
		functionStatusTextview = (TextView)findViewById(R.id.function_status_textview);		
	}
	
	public void other() {
		
		Intent intent = this.getIntent();
		isAddOrModify = intent.getBooleanExtra("isAddOrModify", Constant.ADD);
		oldFunctionName = intent.getStringExtra("functionName");
		functionNameEditText.setText(oldFunctionName);
		expressionEditText.setText(intent.getStringExtra("functionExpression"));
		functionRemarkEditText.setText(intent.getStringExtra("functionRemark"));
		
		errorMessage = "";
		
		String packageName = this.getPackageName();
		String configFilePath = "/data/data/" + packageName + "/XmlFiles";
		String configFileName = "functions.xml";
		xmlOperator = new XmlOperate(configFilePath, configFileName);
		xmlOperator.createFunctionXMLFile();	       
		
	}
	
	public void setListeners() {
		testButton.setOnClickListener(new TestButtonListener()); 
		saveButton.setOnClickListener(new SaveButtonListener()); 
		backButton.setOnClickListener(new CancelButtonListener());
	}
	
	/**
	 * Returns true when every check passes. For the expression only emptiness is tested; all other
	 * checks work on the header.
	 */
	public boolean isfunctionCheckedOk(String functionNmaeStr, String expressionStr) {
		
        final Resources res = getResources();
        
        boolean isError = false;
        errorMessage = "";
        
		//判断函数名及表达式是否为空
		if ((functionNmaeStr == null) || functionNmaeStr.equals("") ||
				(expressionStr == null) || expressionStr.equals("")) {
			
			errorMessage = res.getString(R.string.function_or_expression_null);
			isError = true;
			
		} else {
			System.out.println("111");
			//判断函数定义是否合法
			String[] strArray = functionNmaeStr.split("\\(");
			// The appended space keeps a part after the last ')'. "f(x)" plus a space splits into
			// ["f(x", " "], length 2, whereas "f(x)" alone gives one element, because split drops
			// trailing empty strings.
			String[] strArray2 = (functionNmaeStr + ' ').split("\\)");
			
			// Both lengths being 2 means one '(' and one ')'. For example, "f(x" gives only one
			// part on ')' and fails here, and "f" gives one part on '('.
			if ((strArray == null) || (strArray.length != 2) ||
			    (strArray2 == null) || (strArray2.length != 2)) {
				
				errorMessage = res.getString(R.string.function_define_error);
				isError = true;
				
			} else if ((strArray2.length != 2) || (strArray2[1].equals(" "))) {
				System.out.println("222");
				String functionName = strArray[0].trim();
				
				//判断函数名是否仅由英文字母组成
				if (Common.isComposedByCharacter(functionName)) {
					System.out.println("333");
					//判断函数名是否已经存在
					boolean isFunctionExist = false;
					
					MyFunction[][] myFunctionTwoDimensionArray = Common.getMyFunctionTwoDimensionArray(AddFunctionActivity.this);
					
			        // Every row of the function table is searched, in both add and modify mode,
			        // and a match anywhere sets the flag.
			        for (MyFunction[] myFunctionArray : myFunctionTwoDimensionArray) {
			        	
			        	for (MyFunction myFunction : myFunctionArray) {
			        		
			        		if (myFunction.name.equals(functionName)) {
			        			
			        			isFunctionExist = true;
			        			
			        		}
			        		
			        	}
			        	
			        }
			        
					// Only when adding are the stored user functions searched too. Each stored
					// header is compared by its part before '(', trimmed, so "g(t)" is compared as
					// "g".
					if (isAddOrModify) {
						
						List<DefinedFunction> functionList = xmlOperator.getFunctions();
						for (DefinedFunction function : functionList) {
							String[] split = function.getFunctionName().split("\\(");
							System.out.println(function.getFunctionName());
							if (split[0].trim().equals(functionName)) {
								isFunctionExist = true;
							}
						}
						
					}
			        
			        if (isFunctionExist) {
			        	
						errorMessage = res.getString(R.string.function_have_been_defined);
						isError = true;
				        
			        } else {
			        	System.out.println("444");
						//判断变量名是否合法
						String strArray1Temp = strArray[1].replace(")", "").trim();
						boolean variableFlag = true;
						System.out.println("strArray1="+strArray[1]);
						// With no comma there is one parameter, checked on its own. An empty list
						// from "f()" reaches isVariableCheckOk as "".
						if (strArray1Temp.contains(",") == false) {
							System.out.println("441");
							variableFlag = isVariableCheckOk(strArray1Temp);
						} else {
							System.out.println("555");
							String variableString = strArray[1].replace(")", "").trim();
							System.out.println("variableString="+variableString);
							// The appended space keeps a trailing empty parameter. "x," becomes
							// "x, " and splits into ["x", " "], so the second entry, trimmed to
							// "", is still checked.
							String[] variable = (variableString + ' ').split(",");
							if ((variable == null) || variable.length == 0) {
								
								errorMessage = res.getString(R.string.variable_should_not_be_null);
								isError = true;
								
							} else {
								System.out.println("666");
								
								// Every parameter is checked without stopping early, and each
								// failure writes the same variable_define_error.
								for (int i = 0; i < variable.length; i++) {
									
									if (isVariableCheckOk(variable[i].trim()) == false) {
										
										variableFlag = false;
										errorMessage = res.getString(R.string.variable_define_error);
										isError = true;
									}
								}
								
								// Compares each pair of trimmed names. For "x,y,x" the pair i = 0,
								// j = 2 matches and sets variable_same_error, which replaces any
								// define error set above.
								for (int i = 0; i < variable.length - 1; i++) {
									for (int j = i + 1; j < variable.length; j++) {
										if (variable[i].trim().equals(variable[j].trim())) {
											variableFlag = false;
											errorMessage = res.getString(R.string.variable_same_error);
											isError = true;
										}
									}
								}
								
							}
						}
						// Only the single-parameter path can arrive here with an empty
						// errorMessage, because the comma path sets a message whenever it clears
						// variableFlag. This gives that path a general message.
						if ((variableFlag == false) && ("".equals(errorMessage))) {
							errorMessage = res.getString(R.string.variable_input_error);
							isError = true;
							System.out.println("777");
						}
						System.out.println("888");
			        
			        }
					
				} else {
					
					errorMessage = res.getString(R.string.function_name_should_only_consist_of_english_letters);
					isError = true;
					
				}
				
			} else {

				errorMessage = res.getString(R.string.function_define_error);
				isError = true;
				
			}
			
		}
        
        return !isError;
        
	}
	
	/**
	 * A parameter is accepted only if Common.isComposedByCharacter accepts it and no constant in
	 * any row of the constants table has the same code. A parameter named like an existing
	 * constant is therefore rejected.
	 */
	public boolean isVariableCheckOk(String variable) {
		
        boolean isVariableOk = false;
		
		if ((variable == null) && variable.equals("")) {
			
			
			
		} else {
			
			if (Common.isComposedByCharacter(variable)) {
				
				String packageName = AddFunctionActivity.this.getPackageName();
				String configFilePath = "/data/data/" + packageName + "/XmlFiles";
				String configFileName = "constants.xml";
				XmlOperate xmlOperate = new XmlOperate(configFilePath, configFileName);
				xmlOperate.createConstantXMLFile();	
				
				boolean isConstantExisted = false;
				
				MyConstant[][] myConstantTwoDimensionArray = Common.getMyConstantTwoDimensionArray(AddFunctionActivity.this);
				
		        for (MyConstant[] myConstantArray : myConstantTwoDimensionArray) {
		        	
		        	for (MyConstant myConstant : myConstantArray) {
		        		
		        		if ((myConstant.code.equals(variable))) {
		        			
		        			isConstantExisted = true;
		        			
		        		}
		        		
		        	}
		        	
		        }
				
				if (!isConstantExisted) {
					
					isVariableOk = true;
					
				}
			
			}
		}
		
		return isVariableOk;
		
	}
	
	class CancelButtonListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			
			AddFunctionActivity.this.finish();
			
		}
		
	}

	class SaveButtonListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			
	        final Resources res = getResources();
	        
	        String functionNameStr = functionNameEditText.getText().toString().trim();
	        String expressionStr = expressionEditText.getText().toString().trim();
	        String remarkStr = functionRemarkEditText.getText().toString().trim();
	        
	        // All spaces are removed from the header and the expression, but not from the remark,
	        // before checking and saving. "f (x, y)" is stored as "f(x,y)".
	        functionNameStr = functionNameStr.replace(" ", "");
	        expressionStr = expressionStr.replace(" ", "");
			
			// On failure the message goes to the status text and nothing is written.
			if (!isfunctionCheckedOk(functionNameStr, expressionStr)) {
				
				System.out.println(errorMessage);
				functionStatusTextview.setText(errorMessage);
				
			} else {
					
				// modifyFunction receives oldFunctionName, so the entry is found by the header it
				// had when the screen opened.
				if (isAddOrModify) {
					
					xmlOperator.addFunction(functionNameStr, expressionStr, remarkStr);
					
				} else {
					
					xmlOperator.modifyFunction(oldFunctionName, functionNameStr, expressionStr, remarkStr);
					
				}
				
				functionStatusTextview.setText(res.getString(R.string.this_function) + " " + functionNameStr + " " + res.getString(R.string.saved));
					
			}
			
		}
		
	}

	class TestButtonListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
	        
	        String functionNameStr = functionNameEditText.getText().toString().trim();
	        String expressionStr = expressionEditText.getText().toString().trim();
	        
	        functionNameStr = functionNameStr.replace(" ", "");
	        expressionStr = expressionStr.replace(" ", "");
	        
			// Same checks as saving, but nothing is written.
			if (!isfunctionCheckedOk(functionNameStr, expressionStr)) {
				
				System.out.println(errorMessage);
				functionStatusTextview.setText(errorMessage);
				
			} else {
				
				//跳转到测试界面
				Intent intent = new Intent(); 
				intent.setClass(AddFunctionActivity.this, TestFunctionActivity.class); 
				// These extras are read straight from the fields, so they keep their spaces. They
				// are not the stripped strings that were just validated.
				intent.putExtra("function", functionNameEditText.getText().toString());
				intent.putExtra("functionExpression", expressionEditText.getText().toString());
				startActivity(intent); 
				
			}
		}
		
	}

}
