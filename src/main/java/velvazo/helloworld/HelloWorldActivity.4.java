package velvazo.helloworld;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import java.util.ArrayList;
import java.util.List;

public class HelloWorldActivity extends Activity {

	/**************************变量区域********************************/
	public MyEditText text;
	public MyButton button1, button2, button3, button6, button7, button8,
			button11, button12, button13, button14, button15, button19,
			button20, button32;

	int sound0, sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8,
			sound9;

	SoundPool soundPool;

	SoundThread soundThread;

	/** 声音是否已加载 */
	public boolean isSoundsLoaded;

	/** 数字1到9是否反序 */
	Boolean isOneToNineInReverse;

	/** 加减乘除是否反序 */
	Boolean isPlusMinusMultiplyDivideInReverse;

	/** 乘除是否被替换 */
	Boolean isMulDivReplace;

	/** 是否全屏 */
	Boolean isFullScreen;

	/** 是否保持屏幕常亮 */
	Boolean isKeepScreenOn;

	/** 编辑历史--is list */
	List<EditHistory> editHistoryList = new ArrayList<EditHistory>();

	/**　序列号　*/
	int sequenceNo;

	/**　当前序列号　*/
	int currentSequenceNo;

	/**
	 * Played for every key when the sound preference is "2".
	 */
	int soundTap;

	/****************** 音乐播放线程****************/
	public class MyThread implements Runnable {
		private int mp3Id; // 音频文件

		public MyThread(int mp3Id) {
			this.mp3Id = mp3Id;
		}

		@Override
		public void run() {
			try {
				MediaPlayer mp = MediaPlayer
						.create(HelloWorldActivity.this, mp3Id);
				if (mp != null) {
					mp.stop();
				}
				mp.prepare(); // 准备要播放的音频
				mp.start(); // 播放音频
			} catch (Exception e) {
				// 输出异常信息
				e.printStackTrace();
			}
		}
	}

	/*************************** 生命周期 *************************************/
	@Override
	public void onResume() {
		System.out.println("activity onResume...");
		Configuration cf = getResources().getConfiguration();
		int ori = cf.orientation;

		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			System.out.println("横屏");

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			isOneToNineInReverse = sharedPreferences.getBoolean(
					"one_to_nine_in_reverse_check_box", true);

			// 加减乘除是否反序
			isPlusMinusMultiplyDivideInReverse = sharedPreferences.getBoolean(
					"plus_minus_multiply_divide_in_reverse_check_box", true);

			isMulDivReplace = sharedPreferences.getBoolean(
					"multiply_divide_substitution_check_box", false);

			// The reversed layout puts 7-8-9 on the top row and 1-2-3 on the bottom. It is the
			// default when the preference is unset.
			if (isOneToNineInReverse) {
				button1.setText("7");
				button2.setText("8");
				button3.setText("9");
				button6.setText("4");
				button7.setText("5");
				button8.setText("6");
				button11.setText("1");
				button12.setText("2");
				button13.setText("3");

			} else {
				button1.setText("1");
				button2.setText("2");
				button3.setText("3");
				button6.setText("4");
				button7.setText("5");
				button8.setText("6");
				button11.setText("7");
				button12.setText("8");
				button13.setText("9");
			}

			// isMulDivReplace swaps × and ÷ for the ASCII * and /. addSpanToText colors both
			// forms.
			if (isPlusMinusMultiplyDivideInReverse) {
				if (isMulDivReplace) {
					button14.setText("/");
					button15.setText("*");
				} else {
					button14.setText("÷");
					button15.setText("×");
				}
				button19.setText("-");
				button20.setText("+");
			} else {
				button14.setText("+");
				button15.setText("-");
				if (isMulDivReplace) {
					button19.setText("*");
					button20.setText("/");
				} else {
					button19.setText("×");
					button20.setText("÷");
				}
			}
			// Landscape and portrait share the same key mapping and differ only in what button32
			// shows.
			button32.setText(getResources().getString(R.string.precision));
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			System.out.println("竖屏");

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			isOneToNineInReverse = sharedPreferences.getBoolean(
					"one_to_nine_in_reverse_check_box", true);

			// 加减乘除是否反序
			isPlusMinusMultiplyDivideInReverse = sharedPreferences.getBoolean(
					"plus_minus_multiply_divide_in_reverse_check_box", true);

			isMulDivReplace = sharedPreferences.getBoolean(
					"multiply_divide_substitution_check_box", false);

			if (isOneToNineInReverse) {
				button1.setText("7");
				button2.setText("8");
				button3.setText("9");
				button6.setText("4");
				button7.setText("5");
				button8.setText("6");
				button11.setText("1");
				button12.setText("2");
				button13.setText("3");

			} else {
				button1.setText("1");
				button2.setText("2");
				button3.setText("3");
				button6.setText("4");
				button7.setText("5");
				button8.setText("6");
				button11.setText("7");
				button12.setText("8");
				button13.setText("9");
			}

			if (isPlusMinusMultiplyDivideInReverse) {
				if (isMulDivReplace) {
					button14.setText("/");
					button15.setText("*");
				} else {
					button14.setText("÷");
					button15.setText("×");
				}
				button19.setText("-");
				button20.setText("+");
			} else {
				button14.setText("+");
				button15.setText("-");
				if (isMulDivReplace) {
					button19.setText("*");
					button20.setText("/");
				} else {
					button19.setText("×");
					button20.setText("÷");
				}
			}

			SharedPreferences uiState = getPreferences(0);
			int uiStyle = uiState.getInt("uiStyle", 0);
			uiState.edit();
			// uiStyle 0 and 1 show the same glyph; any other value shows the opposite arrow.
			if (uiStyle == 0) {
				button32.setText("︾");
			} else if (uiStyle == 1) {
				button32.setText("︾");
			} else {
				button32.setText("︽");
			}
		}
		super.onResume();
	}

	/** 当新的Activity返回时 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			String str1 = intent.getStringExtra("strToText");
			// Only request/result pairs 1/10 and 2/20 carry "strToText". Any exception in this
			// method, such as one from a null intent, is swallowed, and super is still called
			// below.
			if ((requestCode == 1 && resultCode == 10 && str1 != null)
					|| (requestCode == 2 && resultCode == 20 && str1 != null)) {

				// *************获取光标所在行是否有输入内容**************

				int selectionStart = text.getSelectionStart();

				// Splitting on newlines yields one entry per line; an empty text gives a single
				// empty entry, so the loop always has a last line to fall back on.
				String[] stringArray = text.getText().toString().split("\n");
				String currentLineStr = "";
				boolean found = false;
				int count = 0;
				int stringLineStartNumber[] = new int[stringArray.length];

				// count is the start offset of line i. The first line whose start is past the
				// cursor means the cursor sits in the line before it. For "12\n345" the starts are
				// 0 and 3, so a cursor at 1 selects "12".
				for (int i = 0; i < stringArray.length; i++) {

					if (i == 0) {
						count = 0;
					} else {
						count = count + stringArray[i - 1].length() + 1;
					}

					if (count > selectionStart && !found) {
						currentLineStr = stringArray[i - 1];
						found = true;
					}
					stringLineStartNumber[i] = count;
				}

				// 光标在最后一行
				if (!found) {
					currentLineStr = stringArray[stringArray.length - 1];
				}

				// Inserted text goes straight onto an empty line; otherwise it starts a new line.
				// The cursor offset grows by one to step past the added newline.
				if ("".equals(currentLineStr)) {
					addStrToText(str1, str1.length());
				} else {
					addStrToText("\n" + str1, str1.length() + 1);
				}

			} else if ((requestCode == 3 && resultCode == 30)
					|| (requestCode == 3 && resultCode == 31)) {

			} else if (requestCode == 3 && resultCode == 32) {
				// 返回是否全屏

				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(HelloWorldActivity.this);

				isFullScreen = sharedPreferences.getBoolean(
						"full_screen_check_box", false);

				// The window attributes are read, changed and written back, because editing the
				// returned object alone does not update the window.
				if (isFullScreen) {
					WindowManager.LayoutParams attrs = getWindow()
							.getAttributes();
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					getWindow().setAttributes(attrs);
					getWindow().addFlags(512);
				} else {
					WindowManager.LayoutParams attrs = getWindow()
							.getAttributes();
					attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().setAttributes(attrs);
					getWindow().clearFlags(512);
				}

			} else if (requestCode == 3 && resultCode == 33) {
				// 是否保持屏幕常亮

				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(HelloWorldActivity.this);

				// 是否保持屏幕常亮
				isKeepScreenOn = sharedPreferences.getBoolean(
						"keep_screen_on_check_box", false);
				if (isKeepScreenOn) {
					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}

			}
		} catch (Exception e) {

		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	/** 高亮文本某部分 */
	public void highlight(int start, int end) {
		// Rebuilding from the plain string drops every existing span, including operator colors.
		// Only [start, end) is red afterwards.
		SpannableStringBuilder builder = new SpannableStringBuilder(text
				.getText().toString());

		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

		builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		text.setText(builder);
	}

	/** 将字符串插入text并为运算符等字符上色 */
	public void addSpanToText(int selectionStart, String str) {

		char[] strArray = str.toCharArray();

		// Characters are inserted one at a time at selectionStart + i, which keeps their order.
		// Each one carries its own span, so later edits never split a shared span.
		for (int i = 0; i < str.length(); i++) {
			char c = strArray[i];

			if (c == '+' || c == '-' || c == '×' || c == '*' || c == '÷'
					|| c == '/') {

				SpannableStringBuilder ssb = new SpannableStringBuilder(
						String.valueOf(c));
				// EXCLUSIVE_EXCLUSIVE keeps text typed next to a colored character from taking on
				// its color. Operators and functions share one color; "=" and parentheses each get
				// their own.
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0066CC")),
						0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(selectionStart + i, ssb);

			} else if (c == '√' || c == '^' || c == '!' || c == '%' || c == '‰') {

				SpannableStringBuilder ssb = new SpannableStringBuilder(
						String.valueOf(c));
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0066CC")),
						0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(selectionStart + i, ssb);

			} else if (c == '=') {

				SpannableStringBuilder ssb = new SpannableStringBuilder(
						String.valueOf(c));
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#CE0000")),
						0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(selectionStart + i, ssb);

			} else if (c == '(' || c == ')') {

				SpannableStringBuilder ssb = new SpannableStringBuilder(
						String.valueOf(c));
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00BB00")),
						0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(selectionStart + i, ssb);

			} else {

				text.getText().insert(selectionStart + i, String.valueOf(c));
			}
		}
	}

	/** 向文本中加入字符串 */
	public void addStrToText(String str) {

		int selectionStart = text.getSelectionStart();
		int selectionEnd = text.getSelectionEnd();

		// Action 1 records an insertion. It stores the selection from before the insert, and undo
		// deletes from that start for the string's length.
		EditHistory eh = new EditHistory();
		eh.setAction(1);
		eh.setSelectionStart(selectionStart);
		eh.setSelectionEnd(selectionEnd);
		eh.setStr(str);

		// 序列号加1
		currentSequenceNo++;

		// Entries above the new position have been undone and are dropped before the new edit is
		// appended. Removal runs from the highest index downward so the lower indices do not shift
		// during the loop.
		if (sequenceNo >= currentSequenceNo && sequenceNo != 0) {
			for (int i = sequenceNo; i > currentSequenceNo - 1; i--) {
				editHistoryList.remove(i);

			}
		}

		sequenceNo = currentSequenceNo;
		eh.setSequenceNo(sequenceNo);

		editHistoryList.add(eh);

		System.out.println("selectionStart=" + selectionStart);
		System.out.println("selectionEnd=" + selectionEnd);
		System.out.println("sequenceNo=" + sequenceNo);
		System.out.println("currentSequenceNo=" + currentSequenceNo);

		addSpanToText(selectionStart, str);

	}

	/** 向文本光标位置加入字符串，并把光标按偏移量移动 */
	public void addStrToText(String str, int selectionOffset) {

		int selectionStart = text.getSelectionStart();
		int selectionEnd = text.getSelectionEnd();

		EditHistory eh = new EditHistory();
		eh.setAction(1);
		eh.setSelectionStart(selectionStart);
		eh.setSelectionEnd(selectionEnd);
		eh.setStr(str);

		// 序列号加1
		currentSequenceNo++;

		// Same history truncation as the one-argument overload.
		if (sequenceNo >= currentSequenceNo && sequenceNo != 0) {
			for (int i = sequenceNo; i > currentSequenceNo - 1; i--) {
				editHistoryList.remove(i);

			}
		}

		sequenceNo = currentSequenceNo;
		eh.setSequenceNo(sequenceNo);

		editHistoryList.add(eh);

		addSpanToText(selectionStart, str);

		text.setSelection(selectionStart + selectionOffset);

	}

	/** 从文本中删除一段字符串 */
	public void delStrFromText(int startPos, int endPos) {

		int selectionStart = text.getSelectionStart();
		int selectionEnd = text.getSelectionEnd();

		EditHistory eh = new EditHistory();
		eh.setAction(2);
		eh.setSelectionStart(selectionStart);
		eh.setSelectionEnd(selectionEnd);

		// The text to be removed is captured before it is deleted so that undo can reinsert it at
		// delStartPos. substring throws if the range lies outside the current text.
		String strToBeDelele = text.getText().toString()
				.substring(startPos, endPos);

		eh.setStr(strToBeDelele);
		eh.setDelStartPos(startPos);

		// 序列号加1
		currentSequenceNo++;

		// 判断之前是否已经undo或redo过
		if (sequenceNo >= currentSequenceNo && sequenceNo != 0) {
			for (int i = sequenceNo; i > currentSequenceNo - 1; i--) {
				editHistoryList.remove(i);
			}
		}

		sequenceNo = currentSequenceNo;

		eh.setSequenceNo(sequenceNo);

		editHistoryList.add(eh);

		text.getText().delete(startPos, endPos);

	}

	/*************************** 历史编辑 *************************************/
	public void undo() {

		try {
			System.out.println("aaaaaaaaaaa");
			System.out.println("currentSequenceNo = " + currentSequenceNo);
			System.out.println("sequenceNo = " + sequenceNo);
			System.out.println("aaaaaaaaaaa");

			if (currentSequenceNo >= 0) {
				// 获取当前要操作的对象
				EditHistory eh = editHistoryList.get(currentSequenceNo);
				System.out.println("eh.getAction()" + eh.getAction());
				// Undoing an insertion removes exactly the recorded string from its recorded
				// start, then restores the selection that existed before the edit.
				if (eh.getAction() == 1) {
					System.out.println("text.getSelectionStart()"
							+ text.getSelectionStart());
					System.out.println("eh.getStr().length()"
							+ eh.getStr().length());
					System.out.println("eh.getSequenceNo()"
							+ eh.getSequenceNo());
					System.out.println("eh.getSelectionStart()"
							+ eh.getSelectionStart());
					System.out.println("eh.getStr() " + eh.getStr());

					text.getText().delete(
							eh.getSelectionStart(),
							eh.getSelectionStart() + eh.getStr().length());

					text.setSelection(eh.getSelectionStart(),
							eh.getSelectionEnd());

					currentSequenceNo--;

				} else if (eh.getAction() == 2) {
					System.out.println("eh.getDelStartPos()="
							+ eh.getDelStartPos());
					System.out.println("eh.getStr()=" + eh.getStr());
					// Undoing a deletion reinserts the text through addSpanToText, so operators
					// get their colors back.
					addSpanToText(eh.getDelStartPos(), eh.getStr());
					text.setSelection(eh.getSelectionStart(),
							eh.getSelectionEnd());
					currentSequenceNo--;
				}
			} else {
				System.out.println("bbbbbbbbbbbbb");
			}
		} catch (Exception e) {
			System.out.println("undo fault!");
		}

	}

	/** 重做 */
	public void redo() {

		// 如果还有下一步的话
		if (currentSequenceNo + 1 < editHistoryList.size()) {

			currentSequenceNo++;
			EditHistory eh = editHistoryList.get(currentSequenceNo);
			if (eh.getAction() == 1) {
				addSpanToText(eh.getSelectionStart(), eh.getStr());
			}
			if (eh.getAction() == 2) {
				text.getText().delete(eh.getDelStartPos(),
						eh.getDelStartPos() + eh.getStr().length());
			}
		}

	}

	/*************************** 音乐 *************************************/

	public void playMP3(int mp3Id) {

		MyThread thread = new MyThread(mp3Id);
		// run() is called directly, so playback runs on the calling thread.
		thread.run();
	}

	/**
	 * 根据每个按钮所绑定的SoundID进行播放
	 * @param sound
	 *            数字声音id
	 */
	public void playSound(int sound) {

		// Nothing plays until isSoundsLoaded is set, so key presses made during loading stay
		// silent.
		if (isSoundsLoaded) {

			// 先停止原来的播放
			if (soundThread != null) {
				soundThread.interrupt();
			}

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			String soundSet = sharedPreferences.getString(
					"sound_setup_list_preference", "1");

			// Preference "1" plays the key's own sound and "2" plays soundTap for every key. Any
			// other value plays nothing.
			if ("1".equals(soundSet)) {
				int streamId = soundPool.play(sound, 1, 1, 1, 0, 1f);
				// SoundPool.play returns 0 when the sound could not be played.
				if (streamId == 0) {
					System.out.println("播放失败");
				} else {
					System.out.println("播放成功，id=" + streamId);
				}
			} else if ("2".equals(soundSet)) {
				soundPool.play(soundTap, 1, 1, 1, 0, 1f);
			}
		}

	}

	/** 播放运算结果数字的声音 */
	public void playResultSound(int sound) {

		// Same sound selection as playSound, but it does not interrupt soundThread.
		if (isSoundsLoaded) {

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			String soundSet = sharedPreferences.getString(
					"sound_setup_list_preference", "1");

			if ("1".equals(soundSet)) {
				int streamId = soundPool.play(sound, 1, 1, 1, 0, 1f);
				if (streamId == 0) {
					System.out.println("播放失败");
				} else {
					System.out.println("播放成功，id=" + streamId);
				}
			} else if ("2".equals(soundSet)) {
				soundPool.play(soundTap, 1, 1, 1, 0, 1f);
			}

		}

	}

	/**
	 * 播放数字声音
	 * @param str
	 *            数字
	 */
	public void playSoundDigtal(String str) {

		try {

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			sharedPreferences.getString("sound_setup_list_preference", "1");

			// Non-numeric input throws NumberFormatException, which is caught below. Numbers
			// outside 0–9 play nothing.
			int result = Integer.valueOf(str);

			switch (result) {
			case 0:
				playSound(sound0);
				break;
			case 1:
				playSound(sound1);
				break;
			case 2:
				playSound(sound2);

				break;
			case 3:
				playSound(sound3);
				break;
			case 4:
				playSound(sound4);

				break;
			case 5:
				playSound(sound5);
				break;
			case 6:
				playSound(sound6);
				break;
			case 7:
				playSound(sound7);
				break;
			case 8:
				playSound(sound8);
				break;
			case 9:
				playSound(sound9);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*************************** 辅助 *************************************/

	/** 按【退格】按键时，删除光标前的一个字符 */
	public void backspaceButtonPressed() {

		int selectionStart = text.getSelectionStart();

		// At position 0 there is nothing before the cursor to remove. With a range selected, only
		// the character before its start is deleted.
		if (selectionStart > 0) {

			int startPos = selectionStart - 1;
			int endPos = selectionStart;
			// Going through delStrFromText records the deletion so it can be undone.
			delStrFromText(startPos, endPos);

		}

	}

}
