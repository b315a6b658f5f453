package velvazo.helloworld;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity for an editable calculation text; it copies the number at the cursor, evaluates the
 * cursor's line, reads the result aloud and backs up files.
 */
public class HelloWorldActivity extends Activity {
	public MyEditText text;// 所需控件
	Boolean isShowResultInNextLine;
	String myClipBoard;
	int sound0;
	int sound10, sound11, sound12, sound13, sound14, sound15, sound16,
			sound17, sound18, sound19;
	int sound20, sound30, sound40, sound50, sound60, sound70, sound80, sound90;
	int sound100, sound1000, sound1000000, sound1000000000;
	int soundPoint, soundMinus, soundAnd, soundFuhao, soundTap, soundEqual;
	int soundQian, soundBai, soundShi, soundWan, soundYi;
	SoundThread soundThread;

	/**
	 * Plays a queued list of sounds in order on its own thread. Interrupting it during a sleep
	 * ends the loop, which is how a newer result cuts off an older reading.
	 */
	public class SoundThread extends Thread {
		List<Integer> soundList;

		public SoundThread(List<Integer> soundList) {
			this.soundList = soundList;
		}

		@Override
		public void run() {
			try {
				for (int i = 0; i < soundList.size(); i++) {
					Integer sound = soundList.get(i);
					// Null entries are skipped without a pause. The Chinese reading queues null
					// for positions that need no unit word.
					if (sound != null) {
						playResultSound(sound);
						// The first entry is the equals sound from readResult, so it gets the
						// longest gap (600 ms). Later gaps are 300 ms for zh-CN and zh-TW and 400
						// ms for every other language.
						if (i == 0) {
							sleep(600);
						} else if (!"zh-CN".equals(getLocaleLanguage())&&!"zh-TW".equals(getLocaleLanguage())) {
							sleep(400);
						} else {
							sleep(300);// 中文语音添加延迟时间要短
						}
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/** copy函数 */
	public void copy() {
		// Grows a number token outward from the cursor and copies it. For "12+3.5E-2" with the
		// cursor at the end, the backward scan stops at '+' and "3.5E-2" is copied. If nothing
		// qualifies, or anything throws, the copy hint is shown instead.
		try {
			char matchedStrArray[] = { '0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', '0', ' ', 'E'};
			String str = text.getText().toString();
			System.out.println("str=" + str);
			int textLength = str.length();
			System.out.println("textLength=" + textLength);
			int selectStartPos = text.getSelectionStart();
			int startPos = selectStartPos;
			int endPos = selectStartPos;
			// 寻找选中字符串的起始位置
			for (int i = selectStartPos - 1; i >= 0; i--) {
				System.out.println("i=" + i);
				boolean isValidChar = false;// 判断是否是合法字符
				char ch1 = str.charAt(i);
				System.out.println("ch1=" + ch1);
				String charBefore;
				String charAfter;
				if (i == 0) {
					charBefore = null;
				} else {
					charBefore = String.valueOf(str.charAt(i - 1));
				}
				if (i == textLength - 1) {
					charAfter = null;
				} else {
					charAfter = String.valueOf(str.charAt(i + 1));
				}
				// A '-' counts only as a sign: it must be at the start of the text or follow '(',
				// a newline, 'E' or '=', and it must be followed by a digit, '.' or 'E'. A binary
				// minus therefore ends the token.
				if (ch1 == '-') {// 如果是负号，则前面为E 或者前面为表达式开头，且后面为数字、小数点或E
					char[] matchedStrArray2 = { '0', '1', '2', '3', '4', '5',
							'6', '7', '8', '9', '0', '.', 'E'};
					if (charBefore == null || charBefore.equals("(")
							|| charBefore.equals("\n") || charBefore.equals("E")|| charBefore.equals("=")) {
						for (int j = 0; j < matchedStrArray2.length; j++) {
							if (charAfter != null
									&& charAfter.equals(String
											.valueOf(matchedStrArray2[j]))) {
								startPos = i;
								isValidChar = true;
							}
						}
					}					
				} else if (ch1 == '.') {// 前面为数字 或者后面为数字
					char[] matchedStrArray2 = { '0', '1', '2', '3', '4', '5',
							'6', '7', '8', '9', '0'};
					for (int j = 0; j < matchedStrArray2.length; j++) {
						if ( (charBefore != null && charBefore.equals(String
										.valueOf(matchedStrArray2[j]))) || (charAfter != null && charAfter.equals(String
												.valueOf(matchedStrArray2[j])))) {
							startPos = i;
							isValidChar = true;
							break;
						}
					}
				} else if (ch1 == 'E') {// 如果是E，则后面为数字或者负号
					char[] matchedStrArray2 = { '0', '1', '2', '3', '4', '5',
							'6', '7', '8', '9', '0', '-'};
					for (int j = 0; j < matchedStrArray2.length; j++) {
						if (charAfter != null
								&& charAfter.equals(String
										.valueOf(matchedStrArray2[j]))) {
							startPos = i;
							isValidChar = true;
							break;
						}
					}
				} else {
					for (int j = 0; j < matchedStrArray.length; j++) {
						if (ch1 == matchedStrArray[j]) {
							startPos = i;
							isValidChar = true;
						}
					}
				}
				if (!isValidChar) {
					break;
				}
			}
			System.out.println("start=" + startPos);
			// 寻找选中字符串的结束位置
			for (int i = selectStartPos; i < textLength; i++) {
				boolean isValidChar = false;// 判断是否是合法字符
				char ch2 = str.charAt(i);
				System.out.println("ch2=" + ch2);
				String charBefore;
				String charAfter;
				if (i == 0) {
					charBefore = null;
				} else {
					charBefore = String.valueOf(str.charAt(i - 1));
				}
				if (i == textLength - 1) {
					charAfter = null;
				} else {
					charAfter = String.valueOf(str.charAt(i + 1));
				}
				if (ch2 == '-') {// 如果是负号，则前面为E 或者前面为表达式开头，且后面为数字、小数点或E
					char[] matchedStrArray2 = { '0', '1', '2', '3', '4', '5',
							'6', '7', '8', '9', '0', '.', 'E'};
					if (charBefore == null || charBefore.equals("(")
							|| charBefore.equals("\n") || charBefore.equals("E") || charBefore.equals("=")) {
						for (int j = 0; j < matchedStrArray2.length; j++) {
							if (charAfter != null
									&& charAfter.equals(String
											.valueOf(matchedStrArray2[j]))) {
								endPos = i + 1;
								isValidChar = true;
							}
						}
					}					
				} else if (ch2 == '.') {// 前面为数字 或者后面为数字
					char[] matchedStrArray2 = { '0', '1', '2', '3', '4', '5',
							'6', '7', '8', '9', '0'};
					for (int j = 0; j < matchedStrArray2.length; j++) {
						if ( (charBefore != null && charBefore.equals(String
										.valueOf(matchedStrArray2[j]))) || (charAfter != null && charAfter.equals(String
												.valueOf(matchedStrArray2[j])))) {
							endPos = i + 1;
							isValidChar = true;
							break;
						}
					}
				} else if (ch2 == 'E') {// 如果是E，则后面为数字或者负号
					char[] matchedStrArray2 = { '0', '1', '2', '3', '4', '5',
							'6', '7', '8', '9', '0', '-' };
					for (int j = 0; j < matchedStrArray2.length; j++) {
						if (charAfter != null
								&& charAfter.equals(String
										.valueOf(matchedStrArray2[j]))) {
							endPos = i + 1;
							isValidChar = true;
							break;
						}
					}
				} else {
					for (int j = 0; j < matchedStrArray.length; j++) {
						if (ch2 == matchedStrArray[j]) {
							endPos = i + 1;
							isValidChar = true;
						}
					}
				}
				if (!isValidChar) {
					break;
				}
			}
			System.out.println("end=" + endPos);
			String strToBeCopied = str.substring(startPos, endPos);
			if (strToBeCopied == null || strToBeCopied.equals("")) {
				Toast.makeText(this,
						getResources().getString(R.string.string_copy_hint),
						Toast.LENGTH_SHORT).show();
			} else {
				myClipBoard = strToBeCopied;
				ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clip.setText(strToBeCopied);
				Toast.makeText(
						this,
						strToBeCopied + " "
								+ getResources().getString(R.string.string_copied),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this,
					getResources().getString(R.string.string_copy_hint),
					Toast.LENGTH_SHORT).show();
		}
	}

	public void clearButtonPressed() {

		if (!text.getText().toString().equals("")) {
			text.getSelectionStart();
			int startPos = 0;
			int endPos = 0;
			endPos = text.getText().toString().length();
			delStrFromText(startPos, endPos);
		}
	}

	public void equalButtonPressed() {
		int selectionStart = text.getSelectionStart();
		System.out.println("22222");
		String textString = text.getText().toString();
		// The limit -1 keeps trailing empty lines, so line offsets still match the text when it
		// ends with a newline.
		String stringArray[] = textString.split("\n", -1);
		String stringLine = "";// 光标所在行
		boolean isFound = false;
		int lineNumber = 0;// 光标所在行
		int[] stringLineStartNumber = new int[stringArray.length];// 存储每行字符串的起始位置
																	// 从0开始
		int sum = 0;
		for (int i = 0; i < stringArray.length; i++) {
			if (i == 0) {
				sum = 0;
			} else {
				sum = sum + stringArray[i - 1].length() + 1;
			}
			if (sum > selectionStart && !isFound) {
				stringLine = stringArray[i - 1];
				isFound = true;
				lineNumber = i - 1;
			}
			stringLineStartNumber[i] = sum;
			System.out.println("第" + i + "行:" + stringArray[i]);
			System.out.println("第" + i + "行位置:" + stringLineStartNumber[i]);
		}
		// No later line start passed the cursor, so the cursor is on the last line.
		if (isFound == false && stringArray.length > 0) {
			stringLine = stringArray[stringArray.length - 1];
			lineNumber = stringArray.length - 1;
		}
		try {
			String equationString = stringLine;
			// Only the text before the first '=' is evaluated. Any old result after it is
			// replaced.
			String equationArray[] = equationString.split("=");
			equationString = equationArray[0];// 删除结果后的表达式
			System.out.println("equationArray = " + equationArray);
			boolean isHaveEqualSymbol = false;// 是否含有等号
			if (equationArray.length > 0) {
				isHaveEqualSymbol = true;
			}
			// This is the position of the first '='. If the line has no '=', it equals
			// equationEndPos and the deletion below removes nothing.
			int equationStartPos = stringLineStartNumber[lineNumber]
					+ equationString.length();
			int equationEndPos = stringLineStartNumber[lineNumber]
					+ stringLine.length();

			List divList1 = Common.divEquation(equationString);
			System.out.println("光标所在行字符串" + stringLine);
			String calcResult = Common.calcEquation(this, divList1);
			// Drops a trailing ".0", so "5.0" becomes "5".
			if (calcResult.length() >= 2) {
				if (calcResult.charAt(calcResult.length() - 2) == '.'&& calcResult.charAt(calcResult.length() - 1) == '0') {
					calcResult = calcResult.substring(0, calcResult.length() - 2);
				}
			}
			System.out.println("光标所在行：" + lineNumber);
			// The cursor moves to the end of its line before the old result is removed and the new
			// one added.
			text.setSelection(equationEndPos);
			System.out.println("光标所在行最终位置：" + equationEndPos);

			// 读取用户设置
			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			isShowResultInNextLine = sharedPrefs.getBoolean(
					"show_result_in_next_line_check_box", true);// 是否下一行显示结果

			if (isHaveEqualSymbol) {
				delStrFromText(equationStartPos, equationEndPos);// 删除后面结果后再加结果，否则增加的结果会被看成算式的一部分
			}
			// 构造final result
			if (isShowResultInNextLine) {
				addStrToText("=" + calcResult + "\n" + calcResult);
			} else {
				addStrToText("=" + calcResult + "\n");
			}

			readResult(calcResult);
		} catch (Exception e2) {
			Resources res = getResources();
			Toast toast = Toast.makeText(getApplicationContext(),
					res.getString(R.string.syntax_error), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

			e2.printStackTrace();
		}

	}

	/**
	 * Speaks the result only when the sound setting is "1" and read-out is checked. Setting "2"
	 * plays just the tap sound.
	 */
	public void readResult(String calcResult) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String soundSetupValue = sharedPrefs.getString(
				"sound_setup_list_preference", "1");// 得到声音设置 默认声音
		boolean isReadOutResult = sharedPrefs.getBoolean(
				"read_out_result_check_box", true);
		if ("1".equals(soundSetupValue) && isReadOutResult) {
			String decimalStr = null;
			String wholeStr;
			boolean hasPoint = false;// 是否有小数点
			String[] strDivArray = calcResult.split("\\.");
			if (strDivArray.length == 1) {
				wholeStr = strDivArray[0];
			} else// 有小数点的情况
			{
				wholeStr = strDivArray[0];
				decimalStr = strDivArray[1];
				hasPoint = true;
			}
			System.out.println(wholeStr);
			// The digits are reversed so that arr[i] is the digit for 10^i. A leading '-' ends up
			// at the highest index and is handled first.
			char arr[] = wholeStr.toCharArray();
			charArrayReverse(arr);
			int arrLength = arr.length;
			List<Integer> soundList = new LinkedList<Integer>();
			soundList.add(soundEqual);

			// The loops below say nothing for zero digits, so a bare "0" needs its own sound.
			if (wholeStr.equals("0")) {
				soundList.add(sound0);
			}
			if (!"zh-CN".equals(getLocaleLanguage())&&!"zh-TW".equals(getLocaleLanguage())) {// 非中文情况下，使用英文读法
				String[] nameArr = { "", "", "", "thousand", "", "", "million",
						"", "", "billion", "", "" };
				Integer[] nameArr2 = { null, null, null, sound1000, null, null,
						sound1000000, null, null, sound1000000000, null, null };
				String result = "";
				char bit10, bit100;
				bit10 = '0';
				bit100 = '0';
				boolean showWhetherDisplayAnd = false;// 是否显示and，一旦出现过非零的值后就要显示
				// The whole part is read in words only below 13 characters, counting a '-'. From
				// 13 to 20 characters it is read digit by digit, and longer whole parts are not
				// read at all.
				if (wholeStr.length() < 13) {
					for (int i = arrLength - 1; i >= 0; i--) {
						if (arr[i] == '-') {
							result = result + "minus ";// 首位为负号的情况
							soundList.add(soundMinus);
						} else if (i % 3 == 2) {
							bit100 = arr[i];
						} else if (i % 3 == 1) {
							bit10 = arr[i];
						} else {
							if (bit100 != '0') {
								result = result + bit100 + " hundred ";
								soundList.add(getSoundByChar((char) bit100));
								soundList.add(sound100);
								showWhetherDisplayAnd = true;
							}
							if (bit10 == '0') {
								if (arr[i] != '0') {
									// "and" goes in only after something nonzero has already been
									// spoken.
									if (showWhetherDisplayAnd) {
										result = result + " and ";
										soundList.add(soundAnd);
									}
									result = result + arr[i];
									soundList.add(getSoundByChar((char) arr[i]));
									showWhetherDisplayAnd = true;
								}
							} else if (bit10 == '1') {
								String strtmp = String.valueOf(bit10)
										+ String.valueOf((char) arr[i]);
								if (showWhetherDisplayAnd) {
									result = result + " and ";
									soundList.add(soundAnd);
								}
								if (strtmp.equals("10")) {
									result = result + " ten ";
									soundList.add(sound10);
								} else if (strtmp.equals("11")) {
									result = result + " eleven ";
									soundList.add(sound11);
								} else if (strtmp.equals("12")) {
									result = result + " twelve ";
									soundList.add(sound12);
								} else if (strtmp.equals("13")) {
									result = result + " thirteen ";
									soundList.add(sound13);
								} else if (strtmp.equals("14")) {
									result = result + " fourteen ";
									soundList.add(sound14);
								} else if (strtmp.equals("15")) {
									result = result + " fifteen ";
									soundList.add(sound15);
								} else if (strtmp.equals("16")) {
									result = result + " sixteen ";
									soundList.add(sound16);
								} else if (strtmp.equals("17")) {
									result = result + " seventeen ";
									soundList.add(sound17);
								} else if (strtmp.equals("18")) {
									result = result + " eighteen ";
									soundList.add(sound18);
								} else if (strtmp.equals("19")) {
									result = result + " nineteen ";
									soundList.add(sound19);
								}
								showWhetherDisplayAnd = true;
							} else {
								if (showWhetherDisplayAnd) {
									result = result + " and ";
									soundList.add(soundAnd);
								}
								if (bit10 == '2') {
									result = result + " twenty ";
									soundList.add(sound20);
								} else if (bit10 == '3') {
									result = result + " thirty ";
									soundList.add(sound30);
								} else if (bit10 == '4') {
									result = result + " fourty ";
									soundList.add(sound40);
								} else if (bit10 == '5') {
									result = result + " fifty ";
									soundList.add(sound50);
								} else if (bit10 == '6') {
									result = result + " sixty ";
									soundList.add(sound60);
								} else if (bit10 == '7') {
									result = result + " seventy ";
									soundList.add(sound70);
								} else if (bit10 == '8') {
									result = result + " eighty ";
									soundList.add(sound80);
								} else if (bit10 == '9') {
									result = result + " ninety ";
									soundList.add(sound90);
								}
								if (arr[i] != '0') {
									result = result + arr[i];
									soundList.add(getSoundByChar((char) arr[i]));
								}
								showWhetherDisplayAnd = true;
							}
							// A group of all zeros gets no scale word, so 1000000 is not read as
							// "1 million thousand".
							if (arr[i] == '0' && bit10 == '0' && bit100 == '0') {
							} else {
								result = result + " " + nameArr[i] + " ";
								if (nameArr2[i] != null) {// 添加语音
									soundList.add(nameArr2[i]);
								}
							}
							bit10 = '0';
							bit100 = '0';
						}
					}
				} else if (wholeStr.length() <= 20) {
					for (int i = 0; i < wholeStr.length(); i++) {
						soundList.add(getSoundByChar((char) (wholeStr.charAt(i))));
					}
				}
				if (hasPoint) {
					result = result + " point " + decimalStr;
					soundList.add(soundPoint);
					for (int i = 0; i < decimalStr.length(); i++) {
						soundList.add(getSoundByChar((char) (decimalStr
								.charAt(i))));
					}
				}
				System.out.println("result = " + result);
			} else// 中文语音
			{
				// Unit sounds are indexed by power of ten. soundWan sits at 4 and 12, and soundYi
				// at 8. Index 0 is null because units need no unit word, and the Chinese path
				// therefore accepts fewer than 14 characters.
				Integer[] nameArr = { null, soundShi, soundBai, soundQian,
						soundWan, soundShi, soundBai, soundQian, soundYi,
						soundShi, soundBai, soundQian,
						soundWan };// 元素为null代表不用添加其他语音读法
				boolean moreThanOneZeroOccurs = false;
				if (wholeStr.length() < 14) {
					for (int i = arrLength - 1; i >= 0; i--) {
						if (arr[i] == '0') {
							// A zero at a group boundary still says that group's unit. A zero
							// inside a group only marks a gap, so a single sound0 comes before the
							// next nonzero digit: 1005 reads 1, soundQian, 0, 5.
							if (i % 4 == 0) {
								soundList.add(nameArr[i]);
								moreThanOneZeroOccurs = false;
							} else {
								moreThanOneZeroOccurs = true;
							}
						} else {
							if (arr[i] == '-') {
								soundList.add(soundFuhao);
							} else {
								if (moreThanOneZeroOccurs) {
									soundList.add(sound0);
								}
								soundList.add(getSoundByChar((char) arr[i]));
								soundList.add(nameArr[i]);
								moreThanOneZeroOccurs = false;
							}
						}
					}
				} else if (wholeStr.length() <= 20) {
					for (int i = 0; i < wholeStr.length(); i++) {
						soundList.add(getSoundByChar((char) (wholeStr.charAt(i))));
					}
				}
				if (hasPoint) {
					soundList.add(soundPoint);
					for (int i = 0; i < decimalStr.length(); i++) {
						soundList.add(getSoundByChar((char) (decimalStr
								.charAt(i))));
					}
				}

			}
			// 停止正在进行的结果发音
			if (soundThread != null) {
				// Stops any reading still in progress so two results are never spoken over each
				// other.
				soundThread.interrupt();
			}
			soundThread = new SoundThread(soundList);
			soundThread.start();
		} else if ("2".equals(soundSetupValue)) {
			playSound(soundTap);
		}
	}

	/**
	 * Copies fileName from the app's XmlFiles folder into IdeaCalc-backup on external storage,
	 * creating that folder when needed. Any failure, such as a missing source file, shows the
	 * export-failed toast.
	 */
	public void backupXmlFileToDisk(String fileName) {
		Resources res = getResources();

		try {
			String packageName = getPackageName();
			String inputPath = "/data/data/" + packageName + "/XmlFiles";// 路径
			String sdCardPath = Environment.getExternalStorageDirectory().getPath();
			String outputPath = sdCardPath + "/IdeaCalc-backup";
			File path2 = new File(outputPath);
			if (!path2.exists()) {
				path2.mkdirs();
			}
			FileInputStream fs = new FileInputStream(inputPath + "/" + fileName);
			FileOutputStream fs2 = new FileOutputStream(outputPath + "/"
					+ fileName);
			// 从输入流中读入字节流，然后写到文件中
			byte[] buffer = new byte[1444];
			int byteread = 0;
			int bytesum = 0;
			while ((byteread = fs.read(buffer)) != -1) {
				bytesum += byteread; // 字节数 文件大小
				System.out.println(bytesum);
				fs2.write(buffer, 0, byteread);
			}
			fs.close();
			fs2.close();
		} catch (Exception e) {
			Toast.makeText(this, res.getString(R.string.export_failed),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
