package velvazo.helloworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

public class HelloWorldActivity extends Activity {

	public static int hintCount = 0;

	public MyEditText text;
	int textHistoryListviewChoosedPosition;

	public MyButton button3;
	public MyButton button6;

	public MyButton button7;
	public MyButton button8;

	public int hintsLength;
	public String[] hintsArray;

	List<XmlText> myTextList;

	Boolean isDisplayTextHint;
	MediaPlayer mp;
	String myClipBoard;

	int soundTap;

	Handler checkUpdateHandler;

	class MyListviewAdapter extends BaseAdapter {
		List<XmlText> myTextList;
		ListViewHolder1 holder;
		int selectedButtonId = -1;

		public MyListviewAdapter(List<XmlText> xmlTextList) {
			this.myTextList = xmlTextList;
		}

		@Override
		public int getCount() {

			if (this.myTextList == null || this.myTextList.size() <= 0) {
				return 0;
			} else {
				return this.myTextList.size();
			}
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.text_history_listview, parent, false);

				holder = new ListViewHolder1();
				holder.textView1 = (TextView) convertView
						.findViewById(R.id.text_history_listview_TextItem1);
				holder.textView2 = (TextView) convertView
						.findViewById(R.id.text_history_listview_TextItem2);
				holder.radioButton = (RadioButton) convertView
						.findViewById(R.id.text_history_listview_radiobutton);
				textHistoryListviewChoosedPosition = 0;

				convertView.setTag(holder);

			} else {
				holder = (ListViewHolder1) convertView.getTag();
			}

			holder.textView1.setText(this.myTextList.get(position).getName());
			holder.textView2.setText(this.myTextList.get(position)
					.getCreateTime());

			if (position == textHistoryListviewChoosedPosition) {
				holder.radioButton.setChecked(true);
			} else {
				holder.radioButton.setChecked(false);
			}

			return convertView;
		}
	}

	class ListViewHolder1 {
		TextView textView1;
		TextView textView2;
		RadioButton radioButton;
	}

	class initSoundTask extends AsyncTask {
		public initSoundTask() {

		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				initSound();
			} catch (Exception e) {
				System.out.println("initSoundTask error!");
			}
			return null;
		}
	}

	class MyTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(HelloWorldActivity.this);
			isDisplayTextHint = sharedPreferences.getBoolean(
					"display_text_hint_check_box", true);

			if (isDisplayTextHint && hintsArray != null
			) {
				if (text.getText().toString().equals("")) {

					text.setHint(Html.fromHtml(hintsArray[hintCount]));
					hintCount++;
					if (hintCount >= hintsLength) {
						hintCount = 0;
					}

				}
			} else {
				text.setHint("");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View arg1, int pos,
				long arg3) {

			Toast.makeText(parent.getContext(),
					"The function is " + parent.getItemAtPosition(pos).toString(),
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	class Button3Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			String s = button3.getText().toString();
			addStrToText(s);
			playSoundDigtal(s);
		}
	}

	class Button4Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			if (myClipBoard != null && !myClipBoard.equals("")) {
				addStrToText(myClipBoard);
			} else {
				Toast.makeText(
						HelloWorldActivity.this,
						getResources().getString(
								R.string.string_not_copied_yet),
						Toast.LENGTH_SHORT).show();
			}

			playSound(soundTap);

		}
	}

	class Button5Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			backspaceButtonPressed();

			playSound(soundTap);
		}


	}

	// Deletes from the start of the cursor's line up to the cursor
	class Button5LongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View ev) {

			int index = text.getSelectionStart();

			String texts = text.getText().toString();

			String[] stringArray = texts.split("\n", -1);
			int[] stringLineStartNumber = new int[stringArray.length];

			int i = 0;
			int lineNum = 0;
			int totalNum = 0;

			for (i = 0; i < stringArray.length; i++) {

				if (i == 0) {
					totalNum = 0;
				} else {
					totalNum = totalNum + stringArray[i - 1].length() + 1;
				}

				if (totalNum > index) {
					String s = stringArray[i - 1];
					lineNum = i - 1;
					break;
				}

				stringLineStartNumber[i] = totalNum;

			}

			if (i >= stringArray.length && stringArray.length > 0) {
				String s = stringArray[stringArray.length - 1];
				lineNum = stringArray.length - 1;
			}

			int startPos = stringLineStartNumber[lineNum];
			if (index > startPos) {
				delStrFromText(startPos, index);
			}

			return true;
		}
	}

	class Button6Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			String s = button6.getText().toString();
			addStrToText(s);
			playSoundDigtal(s);
		}
	}

	class Button7Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			String s = button7.getText().toString();
			addStrToText(s);
			playSoundDigtal(s);
		}
	}

	class Button8Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			String s = button8.getText().toString();
			addStrToText(s);
			playSoundDigtal(s);
		}
	}

	class Button9Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {
			int index = text.getSelectionStart();
			if (index > 0) {
				text.setSelection(index - 1);
			}
			playSound(soundTap);
		}
	}

	class Button35Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.xyz_dialog,
					(ViewGroup) findViewById(R.id.xyz_dialog_linearLayout));
			final EditText editText1 = (EditText) layout
					.findViewById(R.id.xyz_dialog_editText1);
			final EditText editText2 = (EditText) layout
					.findViewById(R.id.xyz_dialog_editText2);
			final EditText editText3 = (EditText) layout
					.findViewById(R.id.xyz_dialog_editText3);

			SharedPreferences preference = getPreferences(MODE_PRIVATE);
			String oldX = preference.getString("x_value", "0");
			String oldY = preference.getString("y_value", "0");
			String oldZ = preference.getString("z_value", "0");

			editText1.setText(oldX);
			editText2.setText(oldY);
			editText3.setText(oldZ);

			final Resources res1 = getResources();

			AlertDialog alertDialog = new AlertDialog.Builder(HelloWorldActivity.this)
					.setView(layout)
					.setPositiveButton(res1.getString(R.string.ok),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
													int which) {

									SharedPreferences preference = getPreferences(MODE_PRIVATE);
									SharedPreferences.Editor editor = preference.edit();

									String x = editText1.getText().toString();
									String y = editText2.getText().toString();
									String z = editText3.getText().toString();

									try {

										boolean isInputError = false;
										String info = "";

										if (!Common.isDouble(z)) {
											isInputError = true;
											info = "Z-"
													+ res1.getString(R.string.value_input_error);
										}

										if (!Common.isDouble(y)) {
											isInputError = true;
											info = "Y-"
													+ res1.getString(R.string.value_input_error);
										}

										if (!Common.isDouble(x)) {
											isInputError = true;
											info = "X-"
													+ res1.getString(R.string.value_input_error);
										}

										// The dialog's "mShowing" flag decides whether the button click dismisses it
										Field field = dialog.getClass()
												.getSuperclass()
												.getDeclaredField("mShowing");
										field.setAccessible(true);
										if (isInputError) {

											// keep the dialog open
											try {
												field.set(dialog, false);
											} catch (Exception e) {
												e.printStackTrace();
											}

											Toast.makeText(
													HelloWorldActivity.this,
													info, Toast.LENGTH_SHORT)
													.show();
										} else {
											editor.putString("x_value", x);
											editor.putString("y_value", y);
											editor.putString("z_value", z);
											editor.commit();

											// let the dialog close
											try {
												field.set(dialog, true);
											} catch (Exception e) {
												e.printStackTrace();
											}

										}
									} catch (Exception e) {

										e.printStackTrace();
									}

								}

							})
					.setNegativeButton(res1.getString(R.string.cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
													int which) {

									try {
										Field field = dialog.getClass()
												.getSuperclass()
												.getDeclaredField("mShowing");
										field.setAccessible(true);
										// let the dialog close
										field.set(dialog, true);

									} catch (Exception e) {

										e.printStackTrace();
									}
								}
							})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {

							try {
								Field field = dialog.getClass()
										.getSuperclass()
										.getDeclaredField("mShowing");
								field.setAccessible(true);
								field.set(dialog, true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).show();
			alertDialog.getWindow().setGravity(Gravity.TOP);

			playSound(soundTap);

		}
	}

	class Button36Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {
			addStrToText("sin()", 4);
			playSound(soundTap);

		}
	}

	class Button37Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {
			addStrToText("cos()", 4);
			playSound(soundTap);
		}
	}

	class Button38Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {
			addStrToText("tan()", 4);
			playSound(soundTap);
		}
	}

	class Button39Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("lg()", 3);
			playSound(soundTap);
		}
	}

	class Button40Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("ln()", 3);
			playSound(soundTap);
		}
	}

	class Button41Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("asin()", 5);
			playSound(soundTap);
		}
	}

	class Button42Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("acos()", 5);
			playSound(soundTap);
		}
	}

	class Button43Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("atan()", 5);
			playSound(soundTap);
		}
	}

	class Button44Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("10^");
			playSound(soundTap);
		}
	}


	class Button45Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("e^");
			playSound(soundTap);
		}
	}

	class Button46Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("\u03C0");
			playSound(soundTap);
		}
	}

	class Button47Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("e");
			playSound(soundTap);
		}
	}


	class Button48Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("E");
			playSound(soundTap);
		}
	}


	class Button49Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("!");
			playSound(soundTap);
		}
	}

	class Button50Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("\u2030");
			playSound(soundTap);
		}
	}

	class Button51Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("(");
			playSound(soundTap);

		}
	}

	class Button52Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText(")");
			playSound(soundTap);

		}
	}

	class Button53Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("X");
			playSound(soundTap);
		}
	}

	class Button54Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("Y");
			playSound(soundTap);
		}
	}

	class Button55Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			addStrToText("Z");
			playSound(soundTap);
		}
	}

	public class SoundThread extends Thread {

		List<Integer> soundList;

		public SoundThread(List<Integer> soundList) {
			this.soundList = soundList;
		}

		@Override
		public void run() {
			try {
				for (int i = 0; i < soundList.size(); i++) {
					Integer id = soundList.get(i);

					if (id != null) {

						playResultSound(id);
						// the first sound gets the longest pause
						if (i == 0) {
							sleep(600);
						} else {
							if ("zh-CN".equals(getLocaleLanguage())
									|| "zh-TW".equals(getLocaleLanguage())) {
								sleep(300);
							} else {
								sleep(400);
							}
						}
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}


	public class MyThread implements Runnable {
		private int mp3Id;

		public MyThread(int mp3Id) {
			this.mp3Id = mp3Id;
		}

		@Override
		public void run() {
			try {
				MediaPlayer mp = MediaPlayer.create(
						HelloWorldActivity.this, mp3Id);
				if (mp != null) {
					mp.stop();
				}
				mp.prepare();
				mp.start();

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	class CheckUpdateHandler extends Handler {
		public CheckUpdateHandler() {
		}

		@Override
		public void handleMessage(Message msg) {

			Resources re = getResources();

			try {
				if (!Thread.currentThread().isInterrupted()) {

					UpdateInfomation updateInfomation = (UpdateInfomation) msg.obj;

					if (updateInfomation != null) {

						String version = updateInfomation.getVersion();

						if (version.equals(getVersion())) {

							if (msg.what == 1) {

								Toast.makeText(HelloWorldActivity.this,
										re.getString(R.string.latest_version),
										Toast.LENGTH_SHORT).show();

							}

						} else {
							showUpdateDialog(updateInfomation);

							SharedPreferences preference = getPreferences(MODE_PRIVATE);
							SharedPreferences.Editor editor = preference.edit();
							long nowTime = new Date().getTime();
							editor.putLong("lastUpdateCheckTime", nowTime);
							editor.commit();
						}

					} else {

						if (msg.what == 1) {
							Toast.makeText(HelloWorldActivity.this,
									re.getString(R.string.connect_failed),
									Toast.LENGTH_SHORT).show();

						}
					}

				}

				super.handleMessage(msg);

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	class CheckUpdateTask extends AsyncTask {
		int what;

		public CheckUpdateTask(int checkNum) {
			what = checkNum;
		}

		@Override
		protected Object doInBackground(Object... params) {
			Message msg = new Message();
			msg.obj = null;

			try {
				UpdateInfomation updateInfomation = new UpdateInfomation();
				URL url = new URL("http://updates.example/update/update.xml");
				HttpURLConnection connction = (HttpURLConnection) url
						.openConnection();
				connction.setConnectTimeout(3000);
				InputStream inputStream = connction.getInputStream();

				updateInfomation = ParseXmlUtils.parseXml(inputStream);
				msg.obj = updateInfomation;
				msg.what = what;
				checkUpdateHandler.sendMessage(msg);
			} catch (Exception e) {

				checkUpdateHandler.sendMessage(msg);
				e.printStackTrace();
			}

			return null;
		}
	}

	class SoundHandler extends Handler {
		public SoundHandler() {
		}

		public SoundHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
		}
	}

}
