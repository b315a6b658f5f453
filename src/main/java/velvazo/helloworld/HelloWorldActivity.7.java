package velvazo.helloworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HelloWorldActivity extends Activity {

	/** 用于标示常量列表当前选中的分类位置 */
	public static int constantCategoryPosition = 0;

	/** 用于标示函数列表当前选中的分类位置 */
	public static int functionCategoryPosition = 0;

	public static MyConstant[] myConstantArray;
	public static MyFunction[] myFunctionArray;
	public MyButton button2;
	public MyButton button20;
	boolean isConstantListViewshow;
	boolean isFunctionListViewshow;
	int soundBracket;
	int soundClear;
	int soundDivide;
	int soundPercent;
	int soundPlus;
	int soundPower;
	int soundRadical;
	int soundTap;

	/** 按钮点击事件监听器 */

	class Button2Listener implements OnClickListener {

		public void onClick(View v) {
			String text = button2.getText().toString();
			addStrToText(text);
			playSoundDigtal(text);
		}
	}

	class Button20Listener implements OnClickListener {

		public void onClick(View v) {
			String text = button20.getText().toString();
			addStrToText(text);
			// Any text other than "+" plays the divide sound.
			if ("+".equals(text)) {
				playSound(soundPlus);
			} else {
				playSound(soundDivide);
			}
		}

	}

	/** ^ */
	class Button21Listener implements OnClickListener {

		public void onClick(View v) {
			String text = "^";
			addStrToText(text);
			playSound(soundPower);
		}

	}

	/** √ */
	class Button22Listener implements OnClickListener {

		public void onClick(View v) {
			String text = "\u221A";
			addStrToText(text);
			playSound(soundRadical);
		}

	}

	/** 常数 */
	class Button23Listener implements OnClickListener {
		/**
		 * Kept per listener instance, so it lasts as long as this button's listener.
		 */
		boolean isFirstRun = true;

		public void onClick(View v) {
			playSound(soundTap);
			// Stops a second dialog from opening while one is shown. Only cancel or an item click
			// clears the flag.
			if (isConstantListViewshow == false) {
				System.out.println("isConstantListViewshow 1 = "
						+ isConstantListViewshow);
				isConstantListViewshow = true;
				final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View layout = inflater.inflate(R.layout.listview_dialog,
						null);
				final ListView listView = (ListView) layout
						.findViewById(R.id.ListView01);
				final Gallery g = (Gallery) layout.findViewById(R.id.gallery);
				String[] categoryArray = getResources().getStringArray(
						R.array.constant_category);
				g.setAdapter(new ImageAdapter(HelloWorldActivity.this,
						categoryArray, getZoomFactor()));
				// MODE_PRIVATE is a static constant reached through the instance.
				SharedPreferences uiState = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
				// The category saved by saveConstantListViewPosition is selected before the
				// listener is attached. The list itself is filled only inside onItemSelected.
				constantCategoryPosition = uiState.getInt("constantCategoryPosition",0);
				g.setSelection(constantCategoryPosition);

				final MyConstant[][] myConstantTwoDimensionArray = Common
						.getMyConstantTwoDimensionArray(HelloWorldActivity.this);
				g
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							public void onItemSelected(AdapterView<?> parent,
									View v, int position, long id) {
								constantCategoryPosition = position;
								// Every gallery child is cast to LinearLayout and must contain
								// gallery_textview, or these casts and lookups fail.
								LinearLayout layout = (LinearLayout) v;
								TextView tv = (TextView) layout
										.findViewById(R.id.gallery_textview);
								tv
										.setBackgroundDrawable(getResources()
												.getDrawable(
														R.drawable.button_gallery_text1));
								// The selected category is drawn black on button_gallery_text1.
								// Every other visible child is reset to white on
								// button_gallery_text2 below.
								tv.setTextColor(Color.parseColor("#ff000000"));
								for (int i = 0; i < parent.getChildCount(); i++) {
									LinearLayout temp = (LinearLayout) parent
											.getChildAt(i);
									if (temp != v) {
										tv = (TextView) temp
												.findViewById(R.id.gallery_textview);
										tv
												.setBackgroundDrawable(getResources()
														.getDrawable(
																R.drawable.button_gallery_text2));
										tv
												.setTextColor(Color
														.parseColor("#ffffffff"));
									}
								}

								// Replaced on each category change. It is static, so it keeps its
								// value across activity instances.
								myConstantArray = myConstantTwoDimensionArray[position];

								ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

								for (int i = 0; i < myConstantArray.length; i++) {
									HashMap<String, Object> map = new HashMap<String, Object>();
									map.put("ConstantItemTitle",
											myConstantArray[i].name);
									map
											.put(
													"ConstantItemText",
													Html
															.fromHtml(myConstantArray[i].value
																	+ " "
																	+ myConstantArray[i].unit));
									listItem.add(map);
								}

								// 生成适配器的Item和动态数组对应的Element
								SimpleAdapter listItemAdapter = new SimpleAdapter(
										HelloWorldActivity.this,
										listItem,
										R.layout.constant_listview,
										new String[] { "ConstantItemTitle",
												"ConstantItemText" },
										new int[] { R.id.ConstantItemTitle,
														R.id.ConstantItemText,
										});
								listView.setAdapter(listItemAdapter);
								listView.setScrollbarFadingEnabled(false);// 不自动隐藏ScrollBar
								
								// Restores the first visible row saved by the save methods. A
								// stored index greater than the array length falls back to the
								// top.
								if(isFirstRun){
									SharedPreferences uiState2 = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
									int position2 = uiState2.getInt("constantListPosition", 0);
									if(myConstantArray != null && position2 > myConstantArray.length){
										position2 = 0;
									}
									listView.setSelection(position2);
								}else{
									isFirstRun = false;
								}
							}

							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});

				AlertDialog.Builder builder = new AlertDialog.Builder(
						HelloWorldActivity.this);
				builder.setView(layout);
				builder.setOnCancelListener(new OnCancelListener() {
					public void onCancel(DialogInterface di) {
						// Cancelling saves the position and clears the flag so the button can open
						// the dialog again.
						saveConstantListViewPosition(listView);
						isConstantListViewshow = false;
					}
				});

				final AlertDialog alertDialog = builder.create();

				listView.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int which, long arg3) {
						// Saves before dismissing, so the next opening restores this scroll
						// position.
						saveConstantListViewPosition(listView);
						isConstantListViewshow = false;
						int galleryPosition = g.getSelectedItemPosition();
						// Reads the gallery's current selection, the same row of the table the
						// list was built from in onItemSelected.
						MyConstant constant = myConstantTwoDimensionArray[galleryPosition][which];
						addStrToText(constant.code);
						alertDialog.dismiss();
					}

				});

				OnScrollListener scrollListener = new OnScrollListener() {
					// 这个方法在滚动过程中，系统一直调用，在滚动结束时也会调用一次
					public void onScroll(AbsListView arg0, int arg1, int arg2,
							int arg3) {
					}

					// 这个方法在滚动过程中时系统调用，最后一次是在滚动结束前调用。
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						switch (scrollState) {
						// Saved whenever scrolling comes to rest, so the position survives even if
						// the dialog is never cancelled.
						case OnScrollListener.SCROLL_STATE_IDLE:
							saveConstantListViewPosition(listView);
							break;
						case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
							break;
						case OnScrollListener.SCROLL_STATE_FLING:
							break;
						}
					}
				};
				listView.setOnScrollListener(scrollListener);

				// The dialog sits at the top of the window.
				alertDialog.getWindow().setGravity(Gravity.TOP);

				alertDialog.show();
			}
		}

		/**
		 * 保存常数列表当前位置
		 * @param listView 常数ListView控件
		 */
		public void saveConstantListViewPosition(ListView listView){
			// Stores the first visible row, not the clicked one, so the list reopens scrolled to
			// the same place.
			int position = listView.getFirstVisiblePosition();
			// getPreferences uses a file private to this activity, shared by all the keys saved
			// here.
			SharedPreferences uiState = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
			SharedPreferences.Editor editor = uiState.edit();
			System.out.println("保存常量分类位置 = " + constantCategoryPosition);
			editor.putInt("constantCategoryPosition", constantCategoryPosition);
			editor.putInt("constantListPosition", position);
			// commit writes synchronously, so the values are stored before the dialog flag is
			// cleared.
			editor.commit();
		}
	}

	/** ( */
	class Button24Listener implements OnClickListener {

		public void onClick(View v) {
			String text = "()";
			// Offset 1 falls between the brackets of "()".
			addStrToText(text, 1);
			playSound(soundBracket);
		}

	}

	/** % */
	class Button25Listener implements OnClickListener {

		public void onClick(View v) {
			String text = "%";
			addStrToText(text);
			playSound(soundPercent);
		}

	}

	/** undo(撤消) */
	class Button26Listener implements OnClickListener {

		public void onClick(View v) {
			undo();
			playSound(soundTap);
		}

	}

	/** 复制 */
	class Button27Listener implements OnClickListener {

		public void onClick(View v) {
			copy();
			playSound(soundTap);
		}

	}

	/** 清空 */
	class Button28Listener implements OnClickListener {

		public void onClick(View v) {
			clearButtonPressed();
			playSound(soundClear);
		}

	}

	/** 函数 */
	class Button29Listener implements OnClickListener {
		/**
		 * Kept per listener instance, like the constant button's flag.
		 */
		boolean isFirstRun = true;
		public void onClick(View v) {
			playSound(soundTap);
			// Same one-dialog guard as the constant list, cleared on cancel or item click.
			if (isFunctionListViewshow == false) {
				isFunctionListViewshow = true;
				final MyFunction[][] myFunctionTwoDimensionArray = Common
						.getMyFunctionTwoDimensionArray(HelloWorldActivity.this);
				final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View layout = inflater.inflate(R.layout.listview_dialog,
						null);
				final ListView listView = (ListView) layout
						.findViewById(R.id.ListView01);

				// 加载用户自定义函数
				String packageName = getPackageName();
				// Where the user-defined functions are read from. The directory is built from the
				// package name.
				String xmlFilePath = "/data/data/" + packageName + "/XmlFiles";
				String xmlFileName = "functions.xml";
				XmlOperate xmlOperate = new XmlOperate(xmlFilePath, xmlFileName);
				final List<DefinedFunction> functionList = xmlOperate.getFunctions();

				final Gallery g = (Gallery) layout.findViewById(R.id.gallery);
				String[] categoryArray = getResources().getStringArray(
						R.array.function_category);
				g.setAdapter(new ImageAdapter(HelloWorldActivity.this,
						categoryArray, getZoomFactor()));
				SharedPreferences uiState = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
				// Restores the category saved by saveFunctionListViewPosition, or the first one if
				// none was saved.
				functionCategoryPosition = uiState.getInt("functionCategoryPosition",0);
				g.setSelection(functionCategoryPosition);

				g
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							public void onItemSelected(AdapterView<?> parent,
									View v, int position, long id) {
								functionCategoryPosition = position;
								
								LinearLayout layout = (LinearLayout) v;
								TextView tv = (TextView) layout
										.findViewById(R.id.gallery_textview);
								tv
										.setBackgroundDrawable(getResources()
												.getDrawable(
														R.drawable.button_gallery_text1));
								tv.setTextColor(Color.parseColor("#ff000000"));
								for (int i = 0; i < parent.getChildCount(); i++) {
									LinearLayout temp = (LinearLayout) parent
											.getChildAt(i);
									if (temp != v) {
										tv = (TextView) temp
												.findViewById(R.id.gallery_textview);
										tv
												.setBackgroundDrawable(getResources()
														.getDrawable(
																R.drawable.button_gallery_text2));
										tv
												.setTextColor(Color
														.parseColor("#ffffffff"));
									}
								}

								ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
								// Slot 0 lists functions read from functions.xml instead of the
								// built-in table.
								if(position == 0){
									Iterator<DefinedFunction> myFunctions = functionList.iterator();
									while(myFunctions.hasNext()){
										DefinedFunction myFunction = myFunctions.next();
										HashMap<String, Object> map = new HashMap<String, Object>();
										map
										.put("FunctionItemTitle",
												myFunction.getFunctionName()+":");
										map.put("FunctionItemText",
												myFunction.getRemark());
										map.put("FunctionItemExample",
														myFunction.getFunctionName()+"="+myFunction.getExpression());
										listItem.add(map);
									}
								}else{
									// Gallery slot 0 holds the user-defined functions, so built-in
									// categories are shifted by one here.
									myFunctionArray = myFunctionTwoDimensionArray[position-1];
									for (int i = 0; i < myFunctionArray.length; i++) {
										HashMap<String, Object> map = new HashMap<String, Object>();
										map.put("FunctionItemTitle",
												myFunctionArray[i].formula+":");
										map.put("FunctionItemText",
												myFunctionArray[i].description);
										map.put("FunctionItemExample",
														getResources()
																.getString(
																		R.string.example_name)
																+ myFunctionArray[i].usage);
										listItem.add(map);
									}
								}
								// 生成适配器的Item和动态数组对应的Element
								SimpleAdapter listItemAdapter = new SimpleAdapter(
										HelloWorldActivity.this,
										listItem,
										R.layout.function_listview,
										new String[] { "FunctionItemTitle",
												"FunctionItemText",
												"FunctionItemExample", },
										new int[] { R.id.FunctionItemTitle,
														R.id.FunctionItemText,
														R.id.FunctionItemExample });
								listView.setAdapter(listItemAdapter);
								listView.setScrollbarFadingEnabled(false);// 不自动隐藏ScrollBar
								
								if(isFirstRun){
									SharedPreferences uiState2 = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
									int position2 = uiState2.getInt("functionListPosition", 0);
									// The bound used here is the number of user-defined functions,
									// whichever category is shown.
									if(functionList != null && position2 > functionList.size()){
										position2 = 0;
									}
									listView.setSelection(position2);
								}else{
									isFirstRun = false;
								}
							}

							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});

				AlertDialog.Builder builder = new AlertDialog.Builder(
						HelloWorldActivity.this);
				builder.setView(layout);
				builder.setOnCancelListener(new OnCancelListener() {
					public void onCancel(DialogInterface di) {
						// Cancelling saves the position and frees the button to open a new dialog.
						saveFunctionListViewPosition(listView);
						isFunctionListViewshow = false;
					}
				});

				final AlertDialog alertDialog = builder.create();

				listView.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int which, long arg3) {
						// Saves first, then inserts the call template for the chosen function.
						saveFunctionListViewPosition(listView);
						isFunctionListViewshow = false;
						int galleryPosition = g.getSelectedItemPosition();
						if(galleryPosition == 0){
							DefinedFunction definedFunction = functionList.get(which);
							String functionNameWithComma = definedFunction.getFunctionName();
							// A user function name must contain "(", or temp[1] throws. For
							// "f(x,y)", temp is ["f", "x,y)"] and temp2 is ["x", "y"], so one
							// comma is built and "f(,)" is inserted with offset 2, just after the
							// "(".
							String[] temp = functionNameWithComma.split("\\(");
							String[] temp2 = temp[1].replace(")", "").split(",");
							String commas = "";
							for(int i=0;i<temp2.length-1;i++){
								commas += ",";
							}
							String functionName = temp[0] + "(" + commas + ")";
							// The offset is the name length plus one, the index right after "(",
							// matching the hard-coded offsets below, such as 4 for "abs()".
							addStrToText(functionName,temp[0].length()+1);
							alertDialog.dismiss();
						}else{
							// Same shift by one as when the list is built, because slot 0 is the
							// user-defined list.
							MyFunction function = myFunctionTwoDimensionArray[galleryPosition-1][which];
							// Each offset is the index just after the opening "(", e.g. "abs()"
							// with 4 and "IEEEremainder(,)" with 14. A code with no case inserts
							// nothing and leaves the dialog open.
							switch (function.code) {
							case 0:
								addStrToText("abs()",4);
								alertDialog.dismiss();
								break;
							case 1:
								addStrToText("acos()",5);
								alertDialog.dismiss();
								break;
							case 2:
								addStrToText("acosr()",6);
								alertDialog.dismiss();
								break;
							case 3:
								addStrToText("asin()",5);
								alertDialog.dismiss();
								break;
							case 4:
								addStrToText("asinr()",6);
								alertDialog.dismiss();
								break;
							case 5:
								addStrToText("atan()",5);
								alertDialog.dismiss();
								break;
							case 6:
								addStrToText("atanr()",6);
								alertDialog.dismiss();
								break;
							case 7:
								addStrToText("atan2(,)",6);
								alertDialog.dismiss();
								break;
							case 8:
								addStrToText("cbrt()",5);
								alertDialog.dismiss();
								break;
							case 9:
								addStrToText("ceil()",5);
								alertDialog.dismiss();
								break;
							case 10:
								addStrToText("cos()",4);
								alertDialog.dismiss();
								break;
							case 11:
								addStrToText("cosr()",5);
								alertDialog.dismiss();
								break;
							case 12:
								addStrToText("cosh()",5);
								alertDialog.dismiss();
								break;
							case 13:
								addStrToText("exp()",4);
								alertDialog.dismiss();
								break;
							case 14:
								addStrToText("expm1()",6);
								alertDialog.dismiss();
								break;
							case 15:
								addStrToText("floor()",6);
								alertDialog.dismiss();
								break;
							case 16:
								addStrToText("hypot(,)",6);
								alertDialog.dismiss();
								break;
							case 17:
								addStrToText("IEEEremainder(,)",14);
								alertDialog.dismiss();
								break;
							case 18:
								addStrToText("ln()",3);
								alertDialog.dismiss();
								break;
							case 19:
								addStrToText("lg()",3);
								alertDialog.dismiss();
								break;
							case 20:
								addStrToText("log(,)",4);
								alertDialog.dismiss();
								break;
							case 21:
								addStrToText("log2()",5);
								alertDialog.dismiss();
								break;
							case 22:
								addStrToText("log1p()",6);
								alertDialog.dismiss();
								break;
							case 23:
								addStrToText("max(,)",4);
								alertDialog.dismiss();
								break;
							case 24:
								addStrToText("min(,)",4);
								alertDialog.dismiss();
								break;
							case 25:
								addStrToText("pow(,)",4);
								alertDialog.dismiss();
								break;
							case 26:
								addStrToText("quo(,)",4);
								alertDialog.dismiss();
								break;
							case 27:
								// Called without an offset, unlike the other cases.
								addStrToText("random()");
								alertDialog.dismiss();
								break;
							case 28:
								addStrToText("rem(,)",4);
								alertDialog.dismiss();
								break;
							case 29:
								addStrToText("round()",6);
								alertDialog.dismiss();
								break;
							case 30:
								addStrToText("signum()",7);
								alertDialog.dismiss();
								break;
							case 31:
								addStrToText("sin()",4);
								alertDialog.dismiss();
								break;
							case 32:
								addStrToText("sinr()",5);
								alertDialog.dismiss();
								break;
							case 33:
								addStrToText("sinh()",5);
								alertDialog.dismiss();
								break;
							case 34:
								addStrToText("sqrt()",5);
								alertDialog.dismiss();
								break;
							case 35:
								addStrToText("tan()",4);
								alertDialog.dismiss();
								break;
							case 36:
								addStrToText("tanr()",5);
								alertDialog.dismiss();
								break;
							case 37:
								addStrToText("tanh()",5);
								alertDialog.dismiss();
								break;
							case 38:
								addStrToText("toDegrees()",10);
								alertDialog.dismiss();
								break;
							case 39:
								addStrToText("toRadians()",10);
								alertDialog.dismiss();
								break;
							}
						}
					}

				});

				OnScrollListener scrollListener = new OnScrollListener() {
					// 这个方法在滚动过程中，系统一直调用，在滚动结束时也会调用一次
					public void onScroll(AbsListView arg0, int arg1, int arg2,
							int arg3) {
					}

					// 这个方法在滚动过程中时系统调用，最后一次是在滚动结束前调用。
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						switch (scrollState) {
						// Same as the constant list: saved each time scrolling stops.
						case OnScrollListener.SCROLL_STATE_IDLE:
							saveFunctionListViewPosition(listView);
							break;
						case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
							break;
						case OnScrollListener.SCROLL_STATE_FLING:
							break;
						}
					}
				};
				listView.setOnScrollListener(scrollListener);

				alertDialog.getWindow().setGravity(Gravity.TOP);

				alertDialog.show();
			}
		}

	 /**
	  * 保存函数列表当前位置
	  * @param listView 函数ListView
	  */
	public void saveFunctionListViewPosition(ListView listView){
		// Same scheme as the constant list, under the function keys.
		int position = listView.getFirstVisiblePosition();
		SharedPreferences uiState = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
		SharedPreferences.Editor editor = uiState.edit();
		editor.putInt("functionCategoryPosition", functionCategoryPosition);
		editor.putInt("functionListPosition", position);
		editor.commit();
	}	
	}

}
