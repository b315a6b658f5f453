package velvazo.helloworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HelloWorldActivity extends Activity {
	public MyEditText text;
	public MyButton button32;

	LinearLayout linearLayoutMain1;

	LinearLayout myViewFlipperLinearLayout;

	int soundTap;
	AlertDialog precisionDialog;
	List<XmlText> myTextList;
	private String savedText;
	/**
	 * Index into myTextList of the history record last picked. The read and delete handlers use
	 * it, and every reload of the list resets it to 0.
	 */
	int textHistoryListviewChoosedPosition;

	class Button30Listener implements View.OnClickListener {
		public void onClick(View v) {
			equalButtonPressed();
		}
	}

	class Button31Listener implements View.OnClickListener {
		public void onClick(View v) {
			redo();

			// The sound plays after redo() returns, so an exception thrown by redo() would skip
			// it.
			playSound(soundTap);
		}
	}

	/**
	 * Toggles the layout in portrait and opens the precision chooser in landscape; a tap sound
	 * plays in both cases.
	 */
	class Button32Listener implements View.OnClickListener {
		public void onClick(View v) {
			Configuration cf = getResources().getConfiguration();
			int ori = cf.orientation;
			if (ori == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
				SharedPreferences userInterface = getPreferences(MODE_PRIVATE);
				int uiStyle = userInterface.getInt("uiStyle", 0);

				SharedPreferences.Editor uiStyleEditor = userInterface.edit();
				// The portrait style cycles 0 -> 1 -> 2 -> 0. Style 0 shows both panels, 1 hides
				// the flipper, and 2 hides both. Any stored value other than 0 or 1 falls through
				// to style 0.
				if (uiStyle == 0) {
					myViewFlipperLinearLayout.setVisibility(View.GONE);
					linearLayoutMain1.setVisibility(LinearLayout.VISIBLE);
					uiStyleEditor.putInt("uiStyle", 1);
					button32.setText("︾");
				} else if (uiStyle == 1) {
					myViewFlipperLinearLayout.setVisibility(View.GONE);
					linearLayoutMain1.setVisibility(LinearLayout.GONE);
					uiStyleEditor.putInt("uiStyle", 2);
					button32.setText("︽");
				} else {
					myViewFlipperLinearLayout.setVisibility(View.VISIBLE);
					linearLayoutMain1.setVisibility(LinearLayout.VISIBLE);
					uiStyleEditor.putInt("uiStyle", 0);
					button32.setText("︾");
				}
				// commit() writes the preference synchronously, so the next tap reads the style
				// just stored.
				uiStyleEditor.commit();
			} else {// 横屏
				Resources res = getResources();
				button32.setText(res.getString(R.string.precision));
				final String[] array = res
						.getStringArray(R.array.decimal_place_array);
				// 弹出精度选择按钮对话框
				precisionDialog = new AlertDialog.Builder(HelloWorldActivity.this)
						.setTitle((res.getString(R.string.decimal_digits_dialog_title)))
						.setItems(
								array,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// The precision goes to the default shared preferences
										// under "decimal_place_list_preference", while uiStyle
										// lives in this activity's private preferences. Readers
										// must look in the matching store.
										SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(HelloWorldActivity.this);
										SharedPreferences.Editor userInterfaceEditor = SP.edit();

										// The preference stores the displayed label from
										// decimal_place_array, not the item index.
										userInterfaceEditor.putString("decimal_place_list_preference", array[which]);
										userInterfaceEditor.commit();

										precisionDialog.dismiss();
									}
								}).show();
			}

			playSound(soundTap);
		}
	}




	/**
	 * “保存”按钮，打开一个对话框，选择“保存文本”或“文本历史”
	 */
	class Button33Listener implements View.OnClickListener {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					HelloWorldActivity.this);
			// which follows the order of items: 0 saves the current text, 1 opens the history, and
			// 2 ("back") has no branch.
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					// 创建/data/data/your package name/XmlFiles/操作texts.xml文件
					String myPackageName = getPackageName();
					String myFilePath = "/data/data/" + myPackageName + "/XmlFiles";
					String myFileName = "texts.xml";
					final XmlOperate xmlOperator = new XmlOperate(myFilePath,myFileName);
					// This runs for every menu choice, including "back", before the choice is
					// checked.
					xmlOperator.createTextXMLFile();

					System.out.println("你点击了列表项" + which);
					// 保存文本
					if (which == 0) {
						final Resources res = getResources();

						// 弹出输入对话框
						LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						final View layout = factory.inflate(R.layout.input_dialog,	null);
						// 得到EditText对象
						EditText et = (EditText) layout.findViewById(R.id.input_dialog_edittext);
						// The name field starts with the "untitled" string, so a record always
						// gets some name unless the user clears it.
						et.setText(res.getString(R.string.untitled));

						// 弹出对话框
						AlertDialog.Builder builder = new AlertDialog.Builder(HelloWorldActivity.this);
						builder.setView(layout);
						builder.setPositiveButton(res.getString(R.string.save),
							new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								String createTime = Constant.standardDateFormat
										.format(new Date());
								// Arguments are create time, the name typed in the dialog, the
								// calculator text and an empty remark.
								xmlOperator.addText(createTime, et.getText().toString(),	text.getText().toString(), "");
							}
						});
						builder.setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
									 }
								});
						AlertDialog alertDialog = builder.create();
						alertDialog.setTitle(res.getString(R.string.please_input_title));
						alertDialog.show();
					} else if (which == 1) {
						DisplayMetrics dm = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(dm);
						Configuration cf = getResources().getConfiguration();
						int ori = cf.orientation;

						LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						final View layout = factory.inflate(R.layout.text_history, null);
						final Dialog textHistoryDialog = new Dialog(HelloWorldActivity.this);
						textHistoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉界面的标题
						textHistoryDialog.setContentView(layout);

						final EditText savedText = (EditText) layout
								.findViewById(R.id.text_history_edittext);
						ListView listView = (ListView) layout
								.findViewById(R.id.text_history_listView);
						LinearLayout buttonsLayout = (LinearLayout) layout
								.findViewById(R.id.text_history_buttonsLayout);
						final Button buttonRead = (Button) layout
								.findViewById(R.id.text_history_read);
						final Button buttonDelete = (Button) layout
								.findViewById(R.id.text_history_delete);
						final Button buttonImport = (Button) layout
								.findViewById(R.id.text_history_import);
						final Button buttonExport = (Button) layout
								.findViewById(R.id.text_history_export);

						ViewGroup.LayoutParams textLp = savedText.getLayoutParams();
						ViewGroup.LayoutParams listViewLp = listView.getLayoutParams();
						ViewGroup.LayoutParams buttonsLayoutLp = buttonsLayout.getLayoutParams();

						// The dialog parts are sized as fractions of screen height. Portrait uses
						// 0.25 + 0.5 + 0.1 and landscape uses 0.25 + 0.45 + 0.15, both 0.85 in
						// total. For example, a 1920 px portrait screen gives 480, 960 and 192 px.
						textLp.height = (int) (dm.heightPixels * 0.25);
						listViewLp.height = (int) (dm.heightPixels * 0.45);
						if (ori == Configuration.ORIENTATION_LANDSCAPE) {
							listViewLp.height = (int) (dm.heightPixels * 0.45);
							buttonsLayoutLp.height = (int) (dm.heightPixels * 0.15);
						} else {
							listViewLp.height = (int) (dm.heightPixels * 0.5);
							buttonsLayoutLp.height = (int) (dm.heightPixels * 0.1);
						}

						savedText.setLayoutParams(textLp);
						listView.setLayoutParams(listViewLp);
						buttonsLayout.setLayoutParams(buttonsLayoutLp);

						myTextList = xmlOperator.getTexts();
						String[] contentStringArray = {};
						if (myTextList != null && myTextList.size() > 0) {
							contentStringArray = new String[myTextList.size()];
							for (int i = 0; i < myTextList.size(); i++) {
								contentStringArray[i] = myTextList.get(i).getCreateTime() + ":  "+ myTextList.get(i).getName();
							}
						}

						ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
						for (int i = 0; i < contentStringArray.length; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("TextItem1", myTextList.get(i).getName());
							map.put("TextItem2", myTextList.get(i).getCreateTime());
							listItem.add(map);
						}

						MyListviewAdapter myListviewAdapter=new MyListviewAdapter(myTextList);
						listView.setAdapter(myListviewAdapter);

						listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

						// 把第一条记录(若果有的话)显示在EditText中
						textHistoryListviewChoosedPosition = 0;
						// The chosen position is reset to 0 on every reload so it matches the
						// record shown in the EditText.
						if (myTextList != null && myTextList.size() > 0) {
							savedText.setText(myTextList.get(0).getSavedText());
							// Read, delete and export are enabled only when the list has records.
							// This keeps the read and delete handlers from indexing an empty list.
							buttonRead.setEnabled(true);
							buttonDelete.setEnabled(true);
							buttonExport.setEnabled(true);
						} else {
							savedText.setText("");
							buttonRead.setEnabled(false);
							buttonDelete.setEnabled(false);
							buttonExport.setEnabled(false);
						}

						// 读取此文本按钮响应
						buttonRead.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AlertDialog.Builder builder = new AlertDialog.Builder(HelloWorldActivity.this);
								builder.setMessage(
												getResources().getString(R.string.be_sure_to_read_out_this_record))
										.setPositiveButton(getResources().getString(R.string.ok),
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id) {
														// The display is cleared first so the saved text
														// replaces the current input instead of being
														// appended to it.
														clearButtonPressed();
														addStrToText(myTextList.get(textHistoryListviewChoosedPosition).getSavedText());
														myTextList = xmlOperator.getTexts();
														textHistoryDialog.dismiss();
													}
												})
										.setNegativeButton(getResources().getString(R.string.cancel),
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id) {
														// User cancelled the dialog
														dialog.cancel();
													}
												});
								AlertDialog alert = builder.create();
								alert.show();

							}
						});

						// 删除此文本按钮响应
						buttonDelete.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AlertDialog.Builder builder = new AlertDialog.Builder(HelloWorldActivity.this);
								builder.setMessage(
												getResources().getString(
														R.string.be_sure_to_delete_this_record))
										.setPositiveButton(getResources().getString(R.string.ok),
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id) {
														// Deletion is by list position, so it relies on the
														// file order matching the order of myTextList.
														xmlOperator.deleteTextByPosition(textHistoryListviewChoosedPosition);
														// The list and adapter are rebuilt from the file
														// after deleting, because the old list still holds
														// the removed record.
														myTextList = xmlOperator.getTexts();
														MyListviewAdapter myListviewAdapter = new MyListviewAdapter(myTextList);
														listView.setAdapter(myListviewAdapter);

														// 把第一条记录显示在EditText中
														textHistoryListviewChoosedPosition = 0;
														if (myTextList != null
																&& myTextList.size() > 0) {
															savedText
																	.setText(myTextList
																			.get(0)
																			.getSavedText());
															buttonRead.setEnabled(true);
															buttonDelete.setEnabled(true);
															buttonExport.setEnabled(true);
														} else {
															savedText.setText("");
															buttonRead.setEnabled(false);
															buttonDelete.setEnabled(false);
															buttonExport.setEnabled(false);
														}
														Toast.makeText(
																HelloWorldActivity.this,
																getResources()
																		.getString(
																				R.string.record_deleted),
																Toast.LENGTH_SHORT).show();
													}
												})
										.setNegativeButton(getResources().getString(R.string.cancel),
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id) {
														// User cancelled the dialog
														dialog.cancel();
													}
												});
								AlertDialog alert = builder.create();
								alert.show();

							}
						});

						// 导出本地xml文件
						buttonExport.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								final Resources res = getResources();
								// Export and import both need mounted external storage, otherwise
								// only a toast is shown.
								boolean hasSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
								if (!hasSD) {
									Toast.makeText(HelloWorldActivity.this,
											res.getString(R.string.Please_put_sd_card_in),
											Toast.LENGTH_SHORT).show();
								} else {
									new AlertDialog.Builder(HelloWorldActivity.this)
											.setTitle(res.getString(R.string.hint))
											.setMessage(res.getString(R.string.texts_export_hint))
											.setNegativeButton(res.getString(R.string.cancel) ,
													new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {

												}})
											.setPositiveButton(res.getString(R.string.ok),new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,int whichButton) {
													backupXmlFileToDisk("texts.xml");
													Toast.makeText(HelloWorldActivity.this,
															res.getString(R.string.texts_export_success),
															Toast.LENGTH_SHORT).show();
												}
											}).show();
								}
							}
						});

						// 导入SD卡中的xml文件
						buttonImport.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								final Resources res = getResources();
								boolean hasSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
								if (!hasSD) {
									Toast.makeText(HelloWorldActivity.this,
											res.getString(R.string.Please_put_sd_card_in),
											Toast.LENGTH_SHORT).show();
								} else {
									// 判断要导入的文件是否存在
									String SdCardPath = Environment.getExternalStorageDirectory().getPath();
									// Import reads texts.xml from the IdeaCalc-backup folder on
									// external storage.
									String fromFilePath = SdCardPath + "/IdeaCalc-backup";
									String fileName = "texts.xml";
									File file = new File(fromFilePath + "/" + fileName);
									// A missing file only produces a toast here; the confirmation
									// dialog below is still shown.
									if (!file.exists()) {
										Toast.makeText(HelloWorldActivity.this,
												res.getString(R.string.text_xml_file_not_exist),
												Toast.LENGTH_SHORT).show();
									}

									new AlertDialog.Builder(HelloWorldActivity.this)
											.setTitle(res.getString(R.string.hint))
											.setMessage(res.getString(R.string.texts_import_hint))
											.setNegativeButton(res
															.getString(R.string.cancel),
													new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {

														}
													})
											.setPositiveButton(res.getString(R.string.ok),

													//the implementation of import xmlFile
													new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int whichButton) {
															// Any exception during import, including a parse
															// failure, ends in the import_failed toast. Records
															// already added before the failure stay in the local
															// file.
															try {
																// 指定导入文件夹
																String SdCardPath = Environment.getExternalStorageDirectory().getPath();
																String myPackageName = getPackageName();
																String fromFilePath = SdCardPath + "/IdeaCalc-backup";
																String toFilePath = "/data/data/" + myPackageName + "/XmlFiles";
																String fileName = "texts.xml";

																XmlOperate fromOperator = new XmlOperate(fromFilePath, fileName);
																XmlOperate toOperator = new XmlOperate(toFilePath, fileName);

																List<XmlText> textList = fromOperator.getXmlTexts();
																// The source list is reversed before adding, so
																// entries are passed to addText last-to-first.
																Collections.reverse(textList);

																if (textList != null) {// 对于不为空的List进行导入
																	// 将XmlText保存到本地xml文件
																	for (XmlText text : textList) {
																		// Each imported record keeps its original create
																		// time, name, text and remark. Nothing here skips
																		// records that already exist locally.
																		toOperator.addText(text.getCreateTime(), text.getName(), text.getSavedText(),text.getRemark());
																	}

																	// 刷新列表
																	myTextList = xmlOperator.getTexts();

																	MyListviewAdapter myListviewAdapter=new MyListviewAdapter(myTextList);
																	listView.setAdapter(myListviewAdapter);

																	// 把第一条记录(若果有的话)显示在EditText中
																	textHistoryListviewChoosedPosition = 0;
																	if (myTextList != null
																			&& myTextList.size() > 0) {
																		savedText
																				.setText(myTextList
																						.get(0)
																						.getSavedText());
																		buttonRead
																				.setEnabled(true);
																		buttonDelete
																				.setEnabled(true);
																		buttonExport
																				.setEnabled(true);
																	} else {
																		savedText.setText("");
																		buttonRead
																				.setEnabled(false);
																		buttonDelete
																				.setEnabled(false);
																		buttonExport
																				.setEnabled(false);
																	}


																	Toast.makeText(HelloWorldActivity.this,
																			res.getString(R.string.texts_import_success),
																			Toast.LENGTH_SHORT).show();
																} else {
																	Toast.makeText(HelloWorldActivity.this,
																			res.getString(R.string.xml_empty),
																			Toast.LENGTH_SHORT).show();
																}

															} catch (Exception e) {
																Toast.makeText(HelloWorldActivity.this,
																		res.getString(R.string.import_failed),
																		Toast.LENGTH_SHORT).show();
																e.printStackTrace();
															}
														}
													}).show();
								}
							}
						});

						// set OnItemClickListener
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
								// A tap on a row records its position for read and delete and
								// previews that record's text.
								textHistoryListviewChoosedPosition=position;
								savedText.setText(myTextList.get(position).getSavedText());
							}
						});

						textHistoryDialog.show();
					}
				}
			};


			Resources res = getResources();
			// The order of these items fixes the meaning of which in the listener above.
			String[] items = { res.getString(R.string.save_text_content),
					res.getString(R.string.look_up_text_history),
					res.getString(R.string.back) };
			builder.setItems(items, listener);
			builder.show();
			playSound(soundTap);
		}
	}



	class Button34Listener implements View.OnClickListener {
		public void onClick(View v) {
			Resources res = getResources();
			Intent intent = new Intent();

			intent.setClass(HelloWorldActivity.this, HexConvActivity.class);
			// Request code 1 identifies the HexConvActivity result when it returns.
			startActivityForResult(intent, 1);

			playSound(soundTap);
		}
	}

}
