/*
 * Runs the calculator's main screen: keypad buttons and hardware keys insert text into one
 * editable field, and the equals key evaluates the line under the cursor and appends its result.
 * Every insertion and deletion passes through addStrToText or delStrFromText, which log an
 * EditHistory entry that undo and redo then replay. Default preferences set window flags and key
 * order in onCreate, onResume and onConfigurationChanged, while the activity's private preferences
 * keep saved text, font size, UI style and list positions. Sounds load on a background task,
 * results are spoken by a SoundThread, and update checks report back through CheckUpdateHandler.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Message;
import android.util.DisplayMetrics;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Date;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.content.res.Resources;
import android.os.Environment;
import android.text.ClipboardManager;
import android.view.Gravity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedList;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Editable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import android.content.DialogInterface.OnCancelListener;
import android.text.Html;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Iterator;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import java.util.Collections;
import android.os.Looper;
import android.text.TextWatcher;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import java.io.InputStream;

/*
 * 计算器主activity
 */
public class HelloWorldActivity extends Activity {
	//应用程序参数
	public static int hintCount = 0; //起始提示次数
	public static String[] myConstantsStringArray, myfunctionDescArray = null; //常量或函数字符串数组
	/**
	 * Static, so it outlives any one activity instance; the function dialog sets it to the
	 * built-in row for the chosen gallery category, which is position minus one because position 0
	 * holds the user-defined functions.
	 */
	public static MyFunction[] myFunctionArray = null;
	/**
	 * Static; the constant dialog replaces it with the row of the two-dimensional constant array
	 * for the category the gallery reports as selected.
	 */
	public static MyConstant[] myConstantArray = null;
	private static int keyBackCount = 0; //连击计数器
	/**
	 * Gallery positions of the two list dialogs. The save methods write them to the private
	 * preferences, and the dialogs read them back when they open, so each dialog returns to the
	 * last category used.
	 */
	public static int functionCategoryPosition, constantCategoryPosition;
	
    /**
     * Every edit, history replay, copy and evaluation works on this one field; it is looked up
     * again in findViews whenever setContentView replaces the layout.
     */
    public MyEditText text;// 要编辑的文本域
    /**
     * The image buttons hold commands rather than characters: cursor moves, paste, backspace,
     * newline, undo, copy, clear and redo. They get no entries in the font-size arrays.
     */
    public MyImageButton button9, button18, button26, button27, button28, button31, button4, button5, button10;
	/**
	 * Text buttons whose labels are inserted or whose clicks open dialogs; buttons 1 to 3, 6 to 8
	 * and 11 to 15 and 19 and 20 get their labels from the key-order preferences on resume.
	 */
	public MyButton button1, button2, button3, button6, button7, button8, button11, button12, button13, button14, button15, 
	                button16, button17, button19, button20, button21, button22, button23, button24, button25, 
	                button29, button30, button32, button33, button34, button35, button36, button37, button38, button39, 
	                button40, button41, button42, button43, button44, button45, button46, button47, button48, button49, button50, 
	                button51, button52, button53, button54, button55;
	/**
	 * precisionDialog is kept in a field so that the item listener built inside Button32Listener
	 * can dismiss the dialog it belongs to.
	 */
	AlertDialog precisionDialog,symbolDialog;
	/**
	 * linearLayoutMain is shown and hidden by double-tapping the text field; linearLayoutMain1 and
	 * myViewFlipperLinearLayout are switched by the three portrait UI styles.
	 */
	LinearLayout linearLayoutMain, linearLayoutMain1, myViewFlipperLinearLayout;
	MyViewFlipper mViewFlipper;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	/**
	 * Text read from the private preferences key savedText, written there by exitApp when the
	 * auto-save setting is on.
	 */
	private String savedText;
	/**
	 * Hint strings shown one after another by MyTextWatcher each time the field becomes empty;
	 * hintsLength is the wrap point for the static hintCount.
	 */
	public String[] hintsArray;
	public int hintsLength;
	/**
	 * Saved texts loaded from texts.xml; list positions in the history dialog index straight into
	 * this list, so it is reloaded after every delete or import.
	 */
	List<XmlText> myTextList;
    /**
     * One Toast is reused for the double-tap message, so rapid toggles update the same toast
     * instead of queueing new ones.
     */
    Toast toast;//信息提示
	/**
	 * Boxed flags filled from the default preferences; onResume and onConfigurationChanged reload
	 * the key-order ones before relabelling the buttons.
	 */
	Boolean isMulDivReplace, isPlusMinusMultiplyDivideInReverse, isOneToNineInReverse, isShowResultInNextLine, isFullScreen, isKeepScreenOn, isDisplayTextHint;//选项：是否将 * 号换成×符号  是否+-*/反向排列  是否1-9反向排列  是否为结果单开一行显示 
	/**
	 * Fetched in init and again in initOther from the system vibrator service.
	 */
	static Vibrator vibrator;  // 震动
	/**
	 * Created in initOther on the main thread, so messages that CheckUpdateTask sends from its
	 * background thread are handled on the main thread, where dialogs and toasts can be shown.
	 */
	Handler checkUpdateHandler;
	//历史记录链表
	List<EditHistory> editHistoryList = new ArrayList<EditHistory>();
	/**
	 * Row chosen in the text history dialog. It is reset to 0 whenever the list is reloaded, it
	 * drives which radio button MyListviewAdapter checks, and the read and delete buttons act on
	 * it.
	 */
	int textHistoryListviewChoosedPosition;
	/**
	 * currentSequenceNo is the index in editHistoryList of the last applied edit, -1 when none;
	 * sequenceNo is the index of the newest recorded edit. Undo lowers only currentSequenceNo, so
	 * the entries between the two are what redo can replay, and a new edit discards them.
	 */
	int sequenceNo, currentSequenceNo;
	
	/**
	 * Both true until the first adjustFontSize call, which copies the layout's original sizes into
	 * both arrays. Later calls, after a rotation re-inflates the layout, scale from those first
	 * sizes rather than from sizes already scaled.
	 */
	boolean isLandInit = true, isPortInit = true;
	/**
	 * Survives re-inflation on rotation because setListeners calls setLinearLayoutMain, which
	 * reapplies this flag to the new layout.
	 */
	boolean isLinearLayoutMainVisible;//控制两个键盘按钮区域的显示与隐藏
	/**
	 * Set when a list dialog opens and cleared on cancel or item click, so a second tap on the
	 * same button cannot stack a second dialog.
	 */
	boolean isFunctionListViewshow, isConstantListViewshow; //控制函数列表、常量列表的显示与隐藏
	/**
	 * In-app copy buffer. copy() fills it as well as the system clipboard, but the paste button
	 * reads only this field.
	 */
	String myClipBoard;//粘贴板
	/**
	 * Original text size of the field in pixels, captured once and multiplied by the screen factor
	 * in adjustFontSize.
	 */
	float textFontSize;
	/**
	 * Index is button number minus one, so button1 is index 0 and button55 is index 54; indices of
	 * the image buttons, such as 3, 4 and 8, are never filled and stay 0.
	 */
	float[] landButtonFontSizeArray = new float[55], portButtonFontSizeArray = new float[55]; 
	
	MediaPlayer mp;
    //声音控制相关
    public class SoundThread extends Thread{
        /**
         * Sound ids in play order; readResult puts the equals sound first and may include null
         * entries.
         */
        List<Integer> soundList;
    	
    	public SoundThread(List<Integer> soundList){
    		this.soundList = soundList;
    	}

    	public void run() {
    		// Interrupting this thread throws InterruptedException out of the current sleep, which
    		// ends the whole loop; readResult and playSound use that to cut off a readout in
    		// progress.
    		try {
    			for(int i = 0; i < soundList.size(); i++){
    			    Integer sound = soundList.get(i);
    				// Null entries come from the Chinese unit table at positions with no unit word
    				// and from getSoundByChar on unmapped characters; they are skipped with no
    				// pause.
    				if(sound != null){
    				    playResultSound(sound);
    					// Index 0 is the equals sound, which gets 600 ms; each later sound gets
    					// 300 ms under a zh-CN or zh-TW locale and 400 ms otherwise, so a readout
    					// of n sounds takes about 600 + (n-1)*300 or 400 ms.
    					if(i == 0){//结果需要长一点
    					    sleep(600);
    					} else {
    					    if("zh-CN".equals(getLocaleLanguage()) || "zh-TW".equals(getLocaleLanguage())){
    					        sleep(300);
    					    } else {
    					        sleep(400);
    					    }
    					}
    				}
    			}
    		} catch (InterruptedException e) {
    			// Only the stack trace is printed; the remaining sounds in the list are dropped.
    			e.printStackTrace();
    		}
    	}
    }
    /**
     * The readout currently playing, or null; replaced by each readResult call and interrupted
     * first by playSound and readResult.
     */
    SoundThread soundThread;
    //音效 资源
    int sound0, sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8, sound9, sound10, sound11, sound12, sound13, sound14, sound15, 
	    sound16, sound17, sound18, sound19, sound20, sound30, sound40, sound50, sound60, sound70, sound80, sound90, sound100, sound1000,
	    sound1000000, sound1000000000, soundFuhao, soundTap, soundClear, soundEqual, soundBai, soundShi, soundQian, soundPlus, soundMinus, soundMultiply,
	    soundDivide, soundAnd, soundBracket, soundPoint, soundWan, soundYi, soundE, soundFactorial, soundPower, soundRadical, soundPercent;
	/**
	 * Created inside initSound on the background task; it stays null until then, but
	 * isSoundsLoaded guards every play call.
	 */
	SoundPool soundPool;
    /**
     * Set false at the start of initSound and true after the last load call; playSound and
     * playResultSound do nothing until it is true.
     */
    public boolean isSoundsLoaded = false;//声音池加载完成与否的标志
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags below come from the default preferences and are set before
        // setContentView inflates the layout.
        super.onCreate(savedInstanceState);
        //读取用户设置:
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HelloWorldActivity.this);
		//全屏显示:
		isFullScreen = sharedPreferences.getBoolean("full_screen_check_box", false);
		// Both branches set or clear the same two flags, FLAG_FULLSCREEN and
		// FLAG_LAYOUT_NO_LIMITS, so this block can flip the mode either way; onActivityResult
		// repeats it when settings return.
		if (isFullScreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
		//屏幕常亮:
		isKeepScreenOn = sharedPreferences.getBoolean("keep_screen_on_check_box", false);
		// Only adds the flag; clearing it when the setting is off is done in onActivityResult and
		// onConfigurationChanged.
		if (isKeepScreenOn) {
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
        // The layout must be set before findViews, since findViewById finds nothing without it;
        // then init resets state, findViews binds views, setListeners needs those bound buttons,
        // and initOther starts sound loading and the update check.
        setContentView(R.layout.main);//载入主界面
        //设置共用变量初始值
        init();
        //查找界面控件
        findViews();
        //为各按钮注册监听器
        setListeners();
        //other
        initOther();   
    }
    
    //设置初始值
    public void init(){
    	// Empty undo history: no applied edit (-1) and the next recorded edit will land at index
    	// 0.
    	sequenceNo = 0;
    	currentSequenceNo = -1;
    	// All view fields are cleared here and reassigned by findViews right after.
    	text = null;
    	button1 = null; button2 = null; button3 = null;
    	button4 = null; button5 = null; button6 = null;
    	button7 = null; button8 = null; button9 = null;
    	button10 = null; button11 = null; button12 = null;
    	button13 = null; button14 = null; button15 = null;
    	button16 = null; button17 = null; button18 = null;
    	button19 = null; button20 = null; button21 = null;
    	button22 = null; button23 = null; button24 = null;
    	button25 = null; button26 = null; button27 = null;
    	button28 = null; button29 = null; button30 = null;
    	button31 = null; button32 = null; button33 = null;
    	button34 = null; button35 = null; button36 = null;
    	button37 = null; button38 = null; button39 = null;
    	button40 = null; button41 = null; button42 = null;
    	button43 = null; button44 = null; button45 = null;
    	button46 = null; button47 = null; button48 = null;
    	button49 = null; button50 = null; button51 = null;
    	button52 = null; button53 = null; button54 = null;
    	button55 = null;
    	linearLayoutMain = null;
    	linearLayoutMain1 = null;
    	myViewFlipperLinearLayout = null;
    	toast = null;
    	// The keypad area starts visible on each fresh activity; double-tapping the text field
    	// toggles it.
    	isLinearLayoutMainVisible = true;
    	// Same service lookup as in initOther; both assign the static field.
    	vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }
    
    // 查找各个界面控件
	public void findViews() {

		// Default preferences hold user settings; sp1 below is the activity's private file holding
		// saved text, font size and the last seen version code.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HelloWorldActivity.this);// 读取用户设置
		//读取是否记住上次退出前文本
		boolean isSaveTextBeforeExit = sharedPreferences.getBoolean("auto_save_text_check_box", true);
		// The new field comes from the layout just set, so on a rotation it starts empty before
		// the restore below.
		text = (MyEditText) findViewById(R.id.editText1);// 要编辑的文本域
		System.out.println("isSaveTextBeforeExit = " + isSaveTextBeforeExit);
		SharedPreferences sp1 = HelloWorldActivity.this.getPreferences(MODE_PRIVATE);
		// When auto-save is on, the saved text is inserted at position 0 of the new empty field
		// through addSpanToText, so operators get their colours but no undo entry is created.
		if(isSaveTextBeforeExit){//若需要记住上次退出前文本，则默认会自动恢复
			savedText = sp1.getString("savedText", "");
	        addSpanToText(0, savedText);
	        // Moves the cursor to the end so typing continues after the restored text.
	        text.setSelection(savedText.length());//将光标移到最后
		} else {
			text.setText("");//否则清除上次退出前文本
		}
		// Added after the restore, so inserting the saved characters one at a time does not run
		// the hint logic.
		text.addTextChangedListener(new MyTextWatcher());
		//是否显示文本框的提示:
		isDisplayTextHint = sharedPreferences.getBoolean("display_text_hint_check_box", true);
		// Only the first hint is set here; MyTextWatcher advances through hintsArray later.
		if(isDisplayTextHint){
			text.setHint(R.string.firstHint);		
		}
        //读取当前版本与上次保存的版本
		int currentVersionCode = 0;
		// Default 0 means a first install counts as an upgrade, because any real versionCode is
		// larger.
		int savedVersionCode = 0;
		try {
			PackageManager packageManager = getPackageManager(); 
			// If the package lookup fails, currentVersionCode stays 0, so the upgrade branch below
			// is skipped.
			currentVersionCode = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
			System.out.println("当前版本：" + currentVersionCode);
			savedVersionCode = sp1.getInt("savedVersionCode", 0);
			System.out.println("上次保存版本：" + savedVersionCode);
		}  catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// On an upgrade, and on first install, this shows the new-features dialog, records the new
		// code so it runs once per version, resets the hint, and rewrites the built-in constants
		// and functions.
		if (currentVersionCode > savedVersionCode) {//若版本升级了，则将提示恢复为默认值，重置当前版本code，并重写默认的常量和函数
			updateHint();
			SharedPreferences.Editor sharedata = sp1.edit();
			sharedata.putInt("savedVersionCode", currentVersionCode);
			sharedata.commit();
			text.setHint(R.string.firstHint);
			String packageName = getPackageName();
			// Same folder the function dialog reads functions.xml from and the backup and text
			// history code use for texts.xml.
			String filePath = "/data/data/" + packageName + "/XmlFiles";
			String constantFileName = "constants.xml";
			String functionFileName = "functions.xml";
			XmlOperate constantXmlOperator = new XmlOperate(filePath, constantFileName);
			XmlOperate functionXmlOperator = new XmlOperate(filePath, functionFileName);
			// Each default constant is deleted by name and then added again with its value and
			// localized remark.
			constantXmlOperator.deleteConstant("\u03c1");
			constantXmlOperator.deleteConstant("pi");
			constantXmlOperator.addConstant("\u03c1", "1.324717957244746", getResources().getString(R.string.constant2_remark));
			constantXmlOperator.addConstant("pi", "3.14", getResources().getString(R.string.constant1_remark));
			functionXmlOperator.deleteFunction("C(m,n)");
			functionXmlOperator.deleteFunction("P(m,n)");
			functionXmlOperator.deleteFunction("avg(x,y,z)");
			functionXmlOperator.deleteFunction("cot(x)");
			functionXmlOperator.deleteFunction("sec(x)");
			functionXmlOperator.deleteFunction("csc(x)");
			// Each default function is deleted by name and added again with its expression; the
			// name carries its parameter list, which the function dialog later splits to build a
			// call template.
			functionXmlOperator.addFunction("C(m,n)", "n!/(m!(n-m)!)", getResources().getString(R.string.function6_remark));
			functionXmlOperator.addFunction("P(m,n)", "n!/(n-m)!", getResources().getString(R.string.function5_remark));
			functionXmlOperator.addFunction("avg(x,y,z)", "(x+y+z)/3", getResources().getString(R.string.function4_remark));
			functionXmlOperator.addFunction("cot(x)", "1/tan(x)", getResources().getString(R.string.function3_remark));
			functionXmlOperator.addFunction("sec(x)", "1/cos(x)", getResources().getString(R.string.function2_remark));
			functionXmlOperator.addFunction("csc(x)", "1/sin(x)", getResources().getString(R.string.function1_remark));
		}

        //各按钮分别作为布局中资源的引用
		button1 = (MyButton) findViewById(R.id.button1);
		// Casts must match the view types in the layout: MyImageButton for buttons 4, 5, 9, 10,
		// 18, 26, 27, 28 and 31, MyButton for the rest.
		button2 = (MyButton) findViewById(R.id.button2);
		button3 = (MyButton) findViewById(R.id.button3);
		button4 = (MyImageButton) findViewById(R.id.button4);
		button5 = (MyImageButton) findViewById(R.id.button5);
		button6 = (MyButton) findViewById(R.id.button6);
		button7 = (MyButton) findViewById(R.id.button7);
		button8 = (MyButton) findViewById(R.id.button8);
		button9 = (MyImageButton) findViewById(R.id.button9);
		button10 = (MyImageButton) findViewById(R.id.button10);
		button11 = (MyButton) findViewById(R.id.button11);
		button12 = (MyButton) findViewById(R.id.button12);
		button13 = (MyButton) findViewById(R.id.button13);
		button14 = (MyButton) findViewById(R.id.button14);
		button15 = (MyButton) findViewById(R.id.button15);
		button16 = (MyButton) findViewById(R.id.button16);
		button17 = (MyButton) findViewById(R.id.button17);
		button18 = (MyImageButton) findViewById(R.id.button18);
		button19 = (MyButton) findViewById(R.id.button19);
		button20 = (MyButton) findViewById(R.id.button20);
		button21 = (MyButton) findViewById(R.id.button21);
		button22 = (MyButton) findViewById(R.id.button22);
		button23 = (MyButton) findViewById(R.id.button23);
		button24 = (MyButton) findViewById(R.id.button24);		
		button25 = (MyButton) findViewById(R.id.button25);
		button26 = (MyImageButton) findViewById(R.id.button26);
		button27 = (MyImageButton) findViewById(R.id.button27);
		button28 = (MyImageButton) findViewById(R.id.button28);
		button29 = (MyButton) findViewById(R.id.button29);
		button30 = (MyButton) findViewById(R.id.button30);
		button31 = (MyImageButton) findViewById(R.id.button31);
		button32 = (MyButton) findViewById(R.id.button32);
		button33 = (MyButton) findViewById(R.id.button33);
		button34 = (MyButton) findViewById(R.id.button34);
		button35 = (MyButton) findViewById(R.id.button35);
		button36 = (MyButton) findViewById(R.id.button36);
		button37 = (MyButton) findViewById(R.id.button37);
		button38 = (MyButton) findViewById(R.id.button38);
		button39 = (MyButton) findViewById(R.id.button39);
		button40 = (MyButton) findViewById(R.id.button40);
		button41 = (MyButton) findViewById(R.id.button41);
		button42 = (MyButton) findViewById(R.id.button42);
		button43 = (MyButton) findViewById(R.id.button43);
		button44 = (MyButton) findViewById(R.id.button44);
		button45 = (MyButton) findViewById(R.id.button45);
		button46 = (MyButton) findViewById(R.id.button46);
		button47 = (MyButton) findViewById(R.id.button47);
		button48 = (MyButton) findViewById(R.id.button48);
		button49 = (MyButton) findViewById(R.id.button49);
		button50 = (MyButton) findViewById(R.id.button50);
		button51 = (MyButton) findViewById(R.id.button51);
		button52 = (MyButton) findViewById(R.id.button52);
		button53 = (MyButton) findViewById(R.id.button53);
		button54 = (MyButton) findViewById(R.id.button54);
		button55 = (MyButton) findViewById(R.id.button55);
    	// Containers whose visibility the double-tap gesture, setLinearLayoutMain, setUiStyle and
    	// Button32Listener switch.
    	linearLayoutMain = (LinearLayout) findViewById(R.id.linearLayoutMain);
    	linearLayoutMain1 = (LinearLayout) findViewById(R.id.linearLayoutMain1);
    	myViewFlipperLinearLayout = (LinearLayout) findViewById(R.id.myViewFlipperLinearLayout); //键盘所处layout
		
		//调节按键字体大小
		adjustFontSize();
	}


	/**
	 * Runs initSound on an AsyncTask background thread so the many SoundPool loads do not block
	 * onCreate. An exception only prints a line, leaving isSoundsLoaded false if it happened
	 * before the end, so key sounds stay silent.
	 */
	class initSoundTask extends AsyncTask {
		public initSoundTask(){}
		@Override
		protected Object doInBackground(Object... params) {
			try{
				initSound();
			}catch(Exception e){
				System.out.println("initSoundTask error!");
			}
			return null;
		}
	}
	// Warns the user when the APK signature does not match the expected release signature
	void checkPermission(){
		// Any failure, such as a missing signature or digest algorithm, is caught at the end and
		// only printed, so no warning appears in that case.
		try{	
			PackageManager pm = getPackageManager();
			// GET_SIGNATURES makes PackageInfo carry the signing certificates.
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(),PackageManager.GET_SIGNATURES);
			// Only the first signature is used, and the hash is taken over its hex character form
			// from toCharsString, encoded as UTF-8, not over the raw certificate bytes.
			String mySign=pi.signatures[0].toCharsString();
			MessageDigest algorithm = MessageDigest.getInstance("SHA-1");
			algorithm.reset();
			algorithm.update(mySign.getBytes("UTF8"));
			byte[] dataHash = algorithm.digest();
			// bytes2HexString turns the 20-byte digest into 40 lowercase hex characters.
			String hexStr=bytes2HexString(dataHash);
			System.out.println("签名加密为："+hexStr);
			// The comparison is exact and case-sensitive against a 40-character lowercase
			// constant; any other digest shows a dialog with a single OK button that does nothing
			// more.
			if(!hexStr.equals("5445ce481d45de5d2ce9485fa624d6a612dc3785")){
				new AlertDialog.Builder(this).
				setMessage(getResources().getString(R.string.app_cracked)).
				setPositiveButton(R.string.ok,null).show();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	public void adjustFontSize(){
		// Must run after findViews has bound every button, since all of them are read and written
		// here.
		System.out.println("button1.getTextSize() = "+button1.getTextSize());
		// The display metrics give the width and density that the zoom factor below is computed
		// from.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		String strPM = "手机屏幕分辨率为:" + dm.widthPixels + "* " + dm.heightPixels;
		System.out.println(strPM);
		// The field's base size is captured only on the very first call, when both flags are still
		// true.
		if(isLandInit&&isPortInit){
			textFontSize=text.getTextSize();
		}
		// Both arrays are filled on the same first call, so they start with identical values;
		// after that neither flag is true again for this activity instance.
		if(isLandInit){
			landButtonFontSizeArray[0]=button1.getTextSize();
			landButtonFontSizeArray[1]=button2.getTextSize();
			landButtonFontSizeArray[2]=button3.getTextSize();
			landButtonFontSizeArray[5]=button6.getTextSize();
			landButtonFontSizeArray[6]=button7.getTextSize();
			landButtonFontSizeArray[7]=button8.getTextSize();
			landButtonFontSizeArray[10]=button11.getTextSize();
			landButtonFontSizeArray[11]=button12.getTextSize();
			landButtonFontSizeArray[12]=button13.getTextSize();
			landButtonFontSizeArray[13]=button14.getTextSize();
			landButtonFontSizeArray[14]=button15.getTextSize();
			landButtonFontSizeArray[15]=button16.getTextSize();
			landButtonFontSizeArray[16]=button17.getTextSize();
			landButtonFontSizeArray[18]=button19.getTextSize();
			landButtonFontSizeArray[19]=button20.getTextSize();
			landButtonFontSizeArray[20]=button21.getTextSize();
			landButtonFontSizeArray[21]=button22.getTextSize();
			landButtonFontSizeArray[22]=button23.getTextSize();
			landButtonFontSizeArray[23]=button24.getTextSize();
			landButtonFontSizeArray[24]=button25.getTextSize();
			landButtonFontSizeArray[28]=button29.getTextSize();
			landButtonFontSizeArray[29]=button30.getTextSize();
			landButtonFontSizeArray[31]=button32.getTextSize();
			landButtonFontSizeArray[32]=button33.getTextSize();
			landButtonFontSizeArray[33]=button34.getTextSize();
			landButtonFontSizeArray[34]=button35.getTextSize();
			landButtonFontSizeArray[35]=button36.getTextSize();
			landButtonFontSizeArray[36]=button37.getTextSize();
			landButtonFontSizeArray[37]=button38.getTextSize();
			landButtonFontSizeArray[38]=button39.getTextSize();
			landButtonFontSizeArray[39]=button40.getTextSize();
			landButtonFontSizeArray[40]=button41.getTextSize();
			landButtonFontSizeArray[41]=button42.getTextSize();
			landButtonFontSizeArray[42]=button43.getTextSize();
			landButtonFontSizeArray[43]=button44.getTextSize();
			landButtonFontSizeArray[44]=button45.getTextSize();
			landButtonFontSizeArray[45]=button46.getTextSize();
			landButtonFontSizeArray[46]=button47.getTextSize();
			landButtonFontSizeArray[47]=button48.getTextSize();
			landButtonFontSizeArray[48]=button49.getTextSize();
			landButtonFontSizeArray[49]=button50.getTextSize();
			landButtonFontSizeArray[50]=button51.getTextSize();
			landButtonFontSizeArray[51]=button52.getTextSize();
			landButtonFontSizeArray[52]=button53.getTextSize();
			landButtonFontSizeArray[53]=button54.getTextSize();
			landButtonFontSizeArray[54]=button55.getTextSize();
			isLandInit=false;
		}
		if(isPortInit){
			portButtonFontSizeArray[0]=button1.getTextSize();
			portButtonFontSizeArray[1]=button2.getTextSize();
			portButtonFontSizeArray[2]=button3.getTextSize();
			portButtonFontSizeArray[5]=button6.getTextSize();
			portButtonFontSizeArray[6]=button7.getTextSize();
			portButtonFontSizeArray[7]=button8.getTextSize();
			portButtonFontSizeArray[10]=button11.getTextSize();
			portButtonFontSizeArray[11]=button12.getTextSize();
			portButtonFontSizeArray[12]=button13.getTextSize();
			portButtonFontSizeArray[13]=button14.getTextSize();
			portButtonFontSizeArray[14]=button15.getTextSize();
			portButtonFontSizeArray[15]=button16.getTextSize();
			portButtonFontSizeArray[16]=button17.getTextSize();
			portButtonFontSizeArray[18]=button19.getTextSize();
			portButtonFontSizeArray[19]=button20.getTextSize();
			portButtonFontSizeArray[20]=button21.getTextSize();
			portButtonFontSizeArray[21]=button22.getTextSize();
			portButtonFontSizeArray[22]=button23.getTextSize();
			portButtonFontSizeArray[23]=button24.getTextSize();
			portButtonFontSizeArray[24]=button25.getTextSize();
			portButtonFontSizeArray[28]=button29.getTextSize();
			portButtonFontSizeArray[29]=button30.getTextSize();
			portButtonFontSizeArray[31]=button32.getTextSize();
			portButtonFontSizeArray[32]=button33.getTextSize();
			portButtonFontSizeArray[33]=button34.getTextSize();
			portButtonFontSizeArray[34]=button35.getTextSize();
			portButtonFontSizeArray[35]=button36.getTextSize();
			portButtonFontSizeArray[36]=button37.getTextSize();
			portButtonFontSizeArray[37]=button38.getTextSize();
			portButtonFontSizeArray[38]=button39.getTextSize();
			portButtonFontSizeArray[39]=button40.getTextSize();
			portButtonFontSizeArray[40]=button41.getTextSize();
			portButtonFontSizeArray[41]=button42.getTextSize();
			portButtonFontSizeArray[42]=button43.getTextSize();
			portButtonFontSizeArray[43]=button44.getTextSize();
			portButtonFontSizeArray[44]=button45.getTextSize();
			portButtonFontSizeArray[45]=button46.getTextSize();
			portButtonFontSizeArray[46]=button47.getTextSize();
			portButtonFontSizeArray[47]=button48.getTextSize();
			portButtonFontSizeArray[48]=button49.getTextSize();
			portButtonFontSizeArray[49]=button50.getTextSize();
			portButtonFontSizeArray[50]=button51.getTextSize();
			portButtonFontSizeArray[51]=button52.getTextSize();
			portButtonFontSizeArray[52]=button53.getTextSize();
			portButtonFontSizeArray[53]=button54.getTextSize();
			portButtonFontSizeArray[54]=button55.getTextSize();
			isPortInit=false;
		}

		// The orientation chooses the factor: 0.3 of the screen width in inches for landscape, 0.5
		// for portrait.
		Configuration cf = this.getResources().getConfiguration();
		int ori = cf.orientation;
		float textZoomFactor;
		if(ori == Configuration.ORIENTATION_LANDSCAPE){
			// widthPixels divided by densityDpi is the width in inches; for example 1280 px wide
			// at 320 dpi gives 1280 * 0.3 / 320 = 1.2, so a 20 px label becomes 24 px.
			textZoomFactor=(float) (dm.widthPixels*0.3/dm.densityDpi);
			// Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel values getTextSize
			// returned, so the stored size times the factor is applied as pixels.
			button1.setTextSize(0,landButtonFontSizeArray[0]*textZoomFactor);
			System.out.println("button1.setTextSize() = "+portButtonFontSizeArray[0]*textZoomFactor);
			button2.setTextSize(0,landButtonFontSizeArray[1]*textZoomFactor);
			button3.setTextSize(0,landButtonFontSizeArray[2]*textZoomFactor);
			button6.setTextSize(0,landButtonFontSizeArray[5]*textZoomFactor);
			button7.setTextSize(0,landButtonFontSizeArray[6]*textZoomFactor);
			button8.setTextSize(0,landButtonFontSizeArray[7]*textZoomFactor);
			button11.setTextSize(0,landButtonFontSizeArray[10]*textZoomFactor);
			button12.setTextSize(0,landButtonFontSizeArray[11]*textZoomFactor);
			button13.setTextSize(0,landButtonFontSizeArray[12]*textZoomFactor);
			button14.setTextSize(0,landButtonFontSizeArray[13]*textZoomFactor);
			button15.setTextSize(0,landButtonFontSizeArray[14]*textZoomFactor);
			button16.setTextSize(0,landButtonFontSizeArray[15]*textZoomFactor);
			button17.setTextSize(0,landButtonFontSizeArray[16]*textZoomFactor);
			button19.setTextSize(0,landButtonFontSizeArray[18]*textZoomFactor);
			button20.setTextSize(0,landButtonFontSizeArray[19]*textZoomFactor);
			button21.setTextSize(0,landButtonFontSizeArray[20]*textZoomFactor);
			button22.setTextSize(0,landButtonFontSizeArray[21]*textZoomFactor);
			button23.setTextSize(0,landButtonFontSizeArray[22]*textZoomFactor);
			button24.setTextSize(0,landButtonFontSizeArray[23]*textZoomFactor);
			button25.setTextSize(0,landButtonFontSizeArray[24]*textZoomFactor);
			button29.setTextSize(0,landButtonFontSizeArray[28]*textZoomFactor);
			button30.setTextSize(0,landButtonFontSizeArray[29]*textZoomFactor);
			button32.setTextSize(0,landButtonFontSizeArray[31]*textZoomFactor);
			button33.setTextSize(0,landButtonFontSizeArray[32]*textZoomFactor);
			button34.setTextSize(0,landButtonFontSizeArray[33]*textZoomFactor);
			button35.setTextSize(0,landButtonFontSizeArray[34]*textZoomFactor);
			button36.setTextSize(0,landButtonFontSizeArray[35]*textZoomFactor);
			button37.setTextSize(0,landButtonFontSizeArray[36]*textZoomFactor);
			button38.setTextSize(0,landButtonFontSizeArray[37]*textZoomFactor);
			button39.setTextSize(0,landButtonFontSizeArray[38]*textZoomFactor);
			button40.setTextSize(0,landButtonFontSizeArray[39]*textZoomFactor);
			button41.setTextSize(0,landButtonFontSizeArray[40]*textZoomFactor);
			button42.setTextSize(0,landButtonFontSizeArray[41]*textZoomFactor);
			button43.setTextSize(0,landButtonFontSizeArray[42]*textZoomFactor);
			button44.setTextSize(0,landButtonFontSizeArray[43]*textZoomFactor);
			button45.setTextSize(0,landButtonFontSizeArray[44]*textZoomFactor);
			button46.setTextSize(0,landButtonFontSizeArray[45]*textZoomFactor);
			button47.setTextSize(0,landButtonFontSizeArray[46]*textZoomFactor);
			button48.setTextSize(0,landButtonFontSizeArray[47]*textZoomFactor);
			button49.setTextSize(0,landButtonFontSizeArray[48]*textZoomFactor);
			button50.setTextSize(0,landButtonFontSizeArray[49]*textZoomFactor);
			button51.setTextSize(0,landButtonFontSizeArray[50]*textZoomFactor);
			button52.setTextSize(0,landButtonFontSizeArray[51]*textZoomFactor);
			button53.setTextSize(0,landButtonFontSizeArray[52]*textZoomFactor);
			button54.setTextSize(0,landButtonFontSizeArray[53]*textZoomFactor);
			button55.setTextSize(0,landButtonFontSizeArray[54]*textZoomFactor);
			System.out.println("button1.getTextSize() = "+button1.getTextSize());
		}
		else{
			// For example 720 px wide at 320 dpi gives 720 * 0.5 / 320 = 1.125.
			textZoomFactor=(float)(dm.widthPixels*0.5/dm.densityDpi);
			System.out.println("button1.getTextSize() = "+button1.getTextSize()+"     textZoomFactor = "+textZoomFactor+"     密度为："+dm.density);
			System.out.println("textZoomFactor = "+textZoomFactor);
			button1.setTextSize(0,portButtonFontSizeArray[0]*textZoomFactor);
			System.out.println("button1.setTextSize() = "+portButtonFontSizeArray[0]*textZoomFactor);
			button2.setTextSize(0,portButtonFontSizeArray[1]*textZoomFactor);
			button3.setTextSize(0,portButtonFontSizeArray[2]*textZoomFactor);
			button6.setTextSize(0,portButtonFontSizeArray[5]*textZoomFactor);
			button7.setTextSize(0,portButtonFontSizeArray[6]*textZoomFactor);
			button8.setTextSize(0,portButtonFontSizeArray[7]*textZoomFactor);
			button11.setTextSize(0,portButtonFontSizeArray[10]*textZoomFactor);
			button12.setTextSize(0,portButtonFontSizeArray[11]*textZoomFactor);
			button13.setTextSize(0,portButtonFontSizeArray[12]*textZoomFactor);
			button14.setTextSize(0,portButtonFontSizeArray[13]*textZoomFactor);
			button15.setTextSize(0,portButtonFontSizeArray[14]*textZoomFactor);
			button16.setTextSize(0,portButtonFontSizeArray[15]*textZoomFactor);
			button17.setTextSize(0,portButtonFontSizeArray[16]*textZoomFactor);
			button19.setTextSize(0,portButtonFontSizeArray[18]*textZoomFactor);
			button20.setTextSize(0,portButtonFontSizeArray[19]*textZoomFactor);
			button21.setTextSize(0,portButtonFontSizeArray[20]*textZoomFactor);
			button22.setTextSize(0,portButtonFontSizeArray[21]*textZoomFactor);
			button23.setTextSize(0,portButtonFontSizeArray[22]*textZoomFactor);
			button24.setTextSize(0,portButtonFontSizeArray[23]*textZoomFactor);
			button25.setTextSize(0,portButtonFontSizeArray[24]*textZoomFactor);
			button29.setTextSize(0,portButtonFontSizeArray[28]*textZoomFactor);
			button30.setTextSize(0,portButtonFontSizeArray[29]*textZoomFactor);
			button32.setTextSize(0,portButtonFontSizeArray[31]*textZoomFactor);
			button33.setTextSize(0,portButtonFontSizeArray[32]*textZoomFactor);
			button34.setTextSize(0,portButtonFontSizeArray[33]*textZoomFactor);
			button35.setTextSize(0,portButtonFontSizeArray[34]*textZoomFactor);
			button36.setTextSize(0,portButtonFontSizeArray[35]*textZoomFactor);
			button37.setTextSize(0,portButtonFontSizeArray[36]*textZoomFactor);
			button38.setTextSize(0,portButtonFontSizeArray[37]*textZoomFactor);
			button39.setTextSize(0,portButtonFontSizeArray[38]*textZoomFactor);
			button40.setTextSize(0,portButtonFontSizeArray[39]*textZoomFactor);
			button41.setTextSize(0,portButtonFontSizeArray[40]*textZoomFactor);
			button42.setTextSize(0,portButtonFontSizeArray[41]*textZoomFactor);
			button43.setTextSize(0,portButtonFontSizeArray[42]*textZoomFactor);
			button44.setTextSize(0,portButtonFontSizeArray[43]*textZoomFactor);
			button45.setTextSize(0,portButtonFontSizeArray[44]*textZoomFactor);
			button46.setTextSize(0,portButtonFontSizeArray[45]*textZoomFactor);
			button47.setTextSize(0,portButtonFontSizeArray[46]*textZoomFactor);
			button48.setTextSize(0,portButtonFontSizeArray[47]*textZoomFactor);
			button49.setTextSize(0,portButtonFontSizeArray[48]*textZoomFactor);
			button50.setTextSize(0,portButtonFontSizeArray[49]*textZoomFactor);
			button51.setTextSize(0,portButtonFontSizeArray[50]*textZoomFactor);
			button52.setTextSize(0,portButtonFontSizeArray[51]*textZoomFactor);
			button53.setTextSize(0,portButtonFontSizeArray[52]*textZoomFactor);
			button54.setTextSize(0,portButtonFontSizeArray[53]*textZoomFactor);
			button55.setTextSize(0,portButtonFontSizeArray[54]*textZoomFactor);
			System.out.println("button1.getTextSize() = "+button1.getTextSize());
		}
		// When this setting is on, the font size saved by exitApp wins over the computed one; the
		// Boolean check guards the unboxing.
		Boolean isUseUserSavedTextFontSize=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_save_text_font_size_check_box", true);
		if(isUseUserSavedTextFontSize!=null&&isUseUserSavedTextFontSize==true){
			// getPreferences(MODE_PRIVATE) is this activity's private file. It is separate from the
			// default shared preferences and from "mySharedPreferences", so each key is read only from the
			// file it is stored in.
			SharedPreferences sp=getPreferences(MODE_PRIVATE);
			// With no saved size yet, the default is the base size times the current factor, the
			// same value the else branch uses.
			Float savedTextFontSize=sp.getFloat("savedTextFontSize", textFontSize*textZoomFactor);
			text.setTextSize(0,savedTextFontSize);
		}else{
			text.setTextSize(0,textFontSize*textZoomFactor);
		}
	}
	@SuppressWarnings("unchecked")
	public void initOther(){
		// Repeats the lookup done in init; both assign the static vibrator.
		vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
		// Hints are loaded here, after findViews attached MyTextWatcher, which is why the watcher
		// checks hintsArray for null.
		hintsArray=getResources().getStringArray(R.array.hints);
		hintsLength=hintsArray.length;
		isConstantListViewshow=false;
		isFunctionListViewshow=false;
		// Created before any CheckUpdateTask runs, since the task posts its result through this
		// handler.
		checkUpdateHandler=new CheckUpdateHandler();
		// Sound loading runs in the background while the rest of onCreate finishes; until it ends,
		// every play call is skipped.
		new initSoundTask().execute();
		// With no active network the automatic check is skipped entirely and no time is recorded.
		if(isGoodNet()){
			SharedPreferences uiState=this.getPreferences(MODE_PRIVATE);
			long nowTime=new Date().getTime();
			// Defaulting to nowTime makes a missing record equal to now, which the condition below
			// treats as a reason to check. In this class the time is written only by
			// CheckUpdateHandler when the server version differs from the installed one.
			long lastUpdateCheckTime=uiState.getLong("lastUpdateCheckTime",nowTime);
			// The period setting is read as a string from the separate mySharedPreferences file,
			// with "2" as the default.
			int updatePeriodSelectedValue=Integer.parseInt(this.getSharedPreferences("mySharedPreferences", MODE_PRIVATE).getString("update_period_selected_value", "2"));
			// Milliseconds: 604800000 is 7 days, 1209600000 is 14 days, 2592000000 is 30 days and
			// 7776000000 is 90 days; any other setting value keeps the 14-day default.
			long updatePeriodTimeValue = 1209600000;
			switch(updatePeriodSelectedValue){
				case 1:
					updatePeriodTimeValue=604800000;
					break;
				case 2:
					updatePeriodTimeValue=1209600000;
					break;
				case 3:
					updatePeriodTimeValue=2592000000L;
					break;
				case 4:
					updatePeriodTimeValue=7776000000L;
					break;
			}
			// For example, with the 7-day setting and a record 8 days old, 691200000 > 604800000
			// and the check runs with what = 0, so only a newer version produces visible output.
			if( (nowTime-lastUpdateCheckTime)>updatePeriodTimeValue ||lastUpdateCheckTime==nowTime){
				new CheckUpdateTask(0).execute();
			}
		}
		// Runs last, after the update task has been started.
		checkPermission();
	}

	public static String bytes2HexString(byte[] b) {
		  // Builds the hex string by appending two characters per byte.
		  String ret = "";
		  for (int i = 0; i < b.length; i++) {
		    // Masking with 0xFF turns the signed byte into 0 to 255, so a byte of -1 gives "ff"
		    // rather than a sign-extended value.
		    String hex = Integer.toHexString(b[i] & 0xFF);
		    // A value below 16 yields one digit and gets a leading zero, so 10 becomes "0a" and
		    // every byte contributes exactly two characters.
		    if (hex.length() == 1) {
		      hex = '0' + hex;
		    }
		    ret += hex;
		  }
		  return ret;
	}
	
	//================================================
	//光标右移一位
	class Button10Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			// Uses the selection start, so an existing selection collapses; at the end of the text
			// the cursor stays put but the tap sound still plays.
			int tempPos1=text.getSelectionStart();
			if(tempPos1<text.length()) text.setSelection(tempPos1+1);
			
			playSound(soundTap);
		}
	}
	class Button11Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			// The label was set by onResume from the key-order setting, so the digit inserted
			// follows what the user sees on the key.
			String temp=button11.getText().toString();
			addStrToText(temp);
			
			// playSoundDigtal parses the label, so the digit sound matches the inserted digit.
			playSoundDigtal(temp);
		}
	}
	class Button12Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			String temp=button12.getText().toString();
			addStrToText(temp);
			
			playSoundDigtal(temp);
		}
	}
	class Button13Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			String temp=button13.getText().toString();
			addStrToText(temp);
			
			playSoundDigtal(temp);
		}
	}
	class Button14Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			String temp=button14.getText().toString();
			addStrToText(temp);
			
			// In reversed order this key shows a division sign, "÷" or "/", otherwise "+"; any
			// label other than "+" plays the divide sound.
			if ("+".equals(temp)){
				playSound(soundPlus);
			}else{
				playSound(soundDivide);
			}
		}
	}
	class Button15Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			String temp=button15.getText().toString();
			addStrToText(temp);
			
			// The key shows "-" in normal order and a multiplication sign in reversed order; any
			// label other than "-" plays the multiply sound.
			if ("-".equals(temp)){
				playSound(soundMinus);
			}else{
				playSound(soundMultiply);
			}
		}
	}
	//0
	class Button16Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			// A fixed string, unlike the relabelled digit keys, since 0 keeps its place in both
			// key orders.
			String temp="0";
			addStrToText(temp);
			
			playSoundDigtal(temp);
		}
	}
	//.
	class Button17Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			String temp=".";
			addStrToText(temp);
			
			playSound(soundPoint);
		}
	}
	//换行
	class Button18Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			// The newline starts a new line, which equalButtonPressed and the line-finding loops
			// treat as a separate expression.
			String temp="\n";
			addStrToText(temp);
			
			playSound(soundTap);
		}
	}
	
	class Button26Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			// undo steps back one history entry; the tap sound plays whether or not there was
			// anything to undo.
			undo();
			
			playSound(soundTap);
		}
	}

	/**
	 * 设置竖屏时不同界面样式下主界面显示什么<br>
	 *  0为第1界面，1为第2界面，2为无key盘
	 */
	public void setUiStyle(){
		// Only portrait uses the three styles; in landscape nothing here changes and nothing is
		// written.
		final Configuration cf = this.getResources().getConfiguration();
		int ori = cf.orientation;
		if (ori == Configuration.ORIENTATION_PORTRAIT) {
			SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
			
			// Style 1 shows both keypad parts, style 2 only linearLayoutMain1, and any other
			// stored value, including the UiStyle3 default, hides both.
			int key = sharedPreferences.getInt("uiStyle", Constant.UiStyle3);
			SharedPreferences.Editor editor=sharedPreferences.edit();
			if (key == Constant.UiStyle1){
				myViewFlipperLinearLayout.setVisibility(View.VISIBLE);
				linearLayoutMain1.setVisibility(View.VISIBLE);
				
				// The style is written back even when unchanged, so an unknown stored value is
				// normalised to UiStyle3.
				editor.putInt("uiStyle", Constant.UiStyle1);
				// The arrow label on button32 points down while some keypad rows show and up when
				// they are all hidden; Button32Listener cycles through the same three states.
				button32.setText("︾");
			}else if (key == Constant.UiStyle2){
				myViewFlipperLinearLayout.setVisibility(View.GONE);
				linearLayoutMain1.setVisibility(View.VISIBLE);
				
				editor.putInt("uiStyle", Constant.UiStyle2);
				button32.setText("︾");
			}else{
				myViewFlipperLinearLayout.setVisibility(View.GONE);
				linearLayoutMain1.setVisibility(View.GONE);
				
				editor.putInt("uiStyle", Constant.UiStyle3);
				button32.setText("︽");
			}
			editor.commit();
		}
		
	}

	public void setListeners(){
		// Each button gets its own listener class; these run again after every rotation, since
		// onConfigurationChanged inflates fresh buttons.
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
		button12.setOnClickListener(new Button12Listener());
		button13.setOnClickListener(new Button13Listener());
		button14.setOnClickListener(new Button14Listener());
		button15.setOnClickListener(new Button15Listener());
		button16.setOnClickListener(new Button16Listener());
		button17.setOnClickListener(new Button17Listener());
		button18.setOnClickListener(new Button18Listener());
		button19.setOnClickListener(new Button19Listener());
		button20.setOnClickListener(new Button20Listener());
		button21.setOnClickListener(new Button21Listener());
		button22.setOnClickListener(new Button22Listener());
		button23.setOnClickListener(new Button23Listener());
		button24.setOnClickListener(new Button24Listener());
		button25.setOnClickListener(new Button25Listener());
		button26.setOnClickListener(new Button26Listener());
		button27.setOnClickListener(new Button27Listener());
		button28.setOnClickListener(new Button28Listener());
		button29.setOnClickListener(new Button29Listener());
		button30.setOnClickListener(new Button30Listener());
		button31.setOnClickListener(new Button31Listener());
		button32.setOnClickListener(new Button32Listener());
		button33.setOnClickListener(new Button33Listener());
		button34.setOnClickListener(new Button34Listener());
		button35.setOnClickListener(new Button35Listener());
		button36.setOnClickListener(new Button36Listener());
		button37.setOnClickListener(new Button37Listener());
		button38.setOnClickListener(new Button38Listener());
		button39.setOnClickListener(new Button39Listener());
		
		button40.setOnClickListener(new Button40Listener());
		button41.setOnClickListener(new Button41Listener());
		button42.setOnClickListener(new Button42Listener());
		button43.setOnClickListener(new Button43Listener());
		button44.setOnClickListener(new Button44Listener());
		button45.setOnClickListener(new Button45Listener());
		button46.setOnClickListener(new Button46Listener());
		button47.setOnClickListener(new Button47Listener());
		button48.setOnClickListener(new Button48Listener());
		button49.setOnClickListener(new Button49Listener());
		button50.setOnClickListener(new Button50Listener());
		button51.setOnClickListener(new Button51Listener());
		button52.setOnClickListener(new Button52Listener());
		button53.setOnClickListener(new Button53Listener());
		button54.setOnClickListener(new Button54Listener());
		button55.setOnClickListener(new Button55Listener());
		
		// Backspace also has a long-press action that deletes from the start of the cursor's line
		// up to the cursor.
		button5.setOnLongClickListener(new Button5LongClickListener());
		
		//设置界面，可通过方向和state设定
		setLinearLayoutMain();
		setUiStyle();
		
		//手势，双击显示、隐藏LinearLayoutMain
		final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				super.onDoubleTap(e);
				System.out.println("edittext ondoubletap!");
				
				// The first double tap hides the keypad area and shows a toast telling the user
				// how to bring it back; the next double tap shows it again.
				if(isLinearLayoutMainVisible){
					linearLayoutMain.setVisibility(View.GONE);
					isLinearLayoutMainVisible=false;
					
					// The same Toast object is updated rather than a new one made for every
					// toggle.
					if (toast == null){
						toast = Toast.makeText(HelloWorldActivity.this, getResources().getString(R.string.double_tap_to_back), Toast.LENGTH_SHORT);
					}else{
						toast.setText(getResources().getString(R.string.double_tap_to_back));
					}
					toast.show();
				}else{
					linearLayoutMain.setVisibility(View.VISIBLE);
					
					isLinearLayoutMainVisible=true;
				}
				// Returning false does not claim the double tap as handled.
				return false;
			}
			
		});
		text.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The touch listener passes every event to the detector and returns its result, so
				// touches the detector does not consume still reach the field.
				return gestureDetector.onTouchEvent(event);
			}
		});
	}
	/**
	 * 设置计算器key盘的显示状态
	 */
	public void setLinearLayoutMain(){
		if (isLinearLayoutMainVisible){
			linearLayoutMain.setVisibility(View.VISIBLE);
		}else{
			linearLayoutMain.setVisibility(View.GONE);
		}
	}
	/**
	 * 初始化加载声音<br>
	 * 在当前线程中同步加载
	 */
	public void initSound(){
		// Cleared first so that no play call uses the pool while it is being rebuilt.
		isSoundsLoaded = false;
		// The hardware volume keys then adjust the music stream, the same stream the SoundPool
		// plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// A Runnable, but it is run directly below rather than on a new thread, so the loading is
		// synchronous inside the background task.
		Runnable soundRunnable = new Runnable(){
			public void run() {
				Date d1 = new Date();
				System.out.println("声音加载线程开始： " + d1);
				// At most one stream plays at once, so a new key sound cuts off the one before it.
				soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
				soundTap = soundPool.load(HelloWorldActivity.this, R.raw.tap, 1);
				soundClear = soundPool.load(HelloWorldActivity.this, R.raw.clear, 1);
				sound0 = soundPool.load(HelloWorldActivity.this, R.raw.zero, 1);
				sound1 = soundPool.load(HelloWorldActivity.this, R.raw.one, 1);
				sound2 = soundPool.load(HelloWorldActivity.this, R.raw.two, 1);
				sound3 = soundPool.load(HelloWorldActivity.this, R.raw.three, 1);
				sound4 = soundPool.load(HelloWorldActivity.this, R.raw.four, 1);
				sound5 = soundPool.load(HelloWorldActivity.this, R.raw.five, 1);
				sound6 = soundPool.load(HelloWorldActivity.this, R.raw.six, 1);
				sound7 = soundPool.load(HelloWorldActivity.this, R.raw.seven, 1);
				sound8 = soundPool.load(HelloWorldActivity.this, R.raw.eight, 1);
				sound9 = soundPool.load(HelloWorldActivity.this, R.raw.nine, 1);
				
				soundPoint = soundPool.load(HelloWorldActivity.this, R.raw.point, 1);
				soundE = soundPool.load(HelloWorldActivity.this, R.raw.e, 1);
				//运算符
				soundPlus = soundPool.load(HelloWorldActivity.this, R.raw.plus, 1);
				soundMinus = soundPool.load(HelloWorldActivity.this, R.raw.minus, 1);
				soundMultiply = soundPool.load(HelloWorldActivity.this, R.raw.multiply, 1);
				soundDivide = soundPool.load(HelloWorldActivity.this, R.raw.divide, 1);
				soundPower = soundPool.load(HelloWorldActivity.this, R.raw.power, 1);
				soundRadical = soundPool.load(HelloWorldActivity.this, R.raw.radical, 1);
				soundBracket = soundPool.load(HelloWorldActivity.this, R.raw.bracket, 1);
				soundPercent = soundPool.load(HelloWorldActivity.this, R.raw.percent, 1);
				soundFactorial = soundPool.load(HelloWorldActivity.this, R.raw.factorial, 1);
				soundEqual = soundPool.load(HelloWorldActivity.this, R.raw.equal, 1);
				
				// Chinese locales load the unit words for ten, hundred, thousand, ten thousand and
				// hundred million; other locales load the English teens, tens, scale words and
				// "and". Ids for the other language stay 0.
				if ("zh-CN".equals(getLocaleLanguage()) || "zh-TW".equals(getLocaleLanguage())){
					soundFuhao = soundPool.load(HelloWorldActivity.this, R.raw.fuhao, 1);
					soundShi = soundPool.load(HelloWorldActivity.this, R.raw.ten, 1);
					soundBai = soundPool.load(HelloWorldActivity.this, R.raw.hundred, 1);
					soundQian = soundPool.load(HelloWorldActivity.this, R.raw.thousand, 1);
					soundWan = soundPool.load(HelloWorldActivity.this, R.raw.tenthousand, 1);
					soundYi = soundPool.load(HelloWorldActivity.this, R.raw.hundredmillion, 1);
					
				}else{
					sound10 = soundPool.load(HelloWorldActivity.this, R.raw.ten, 1);
					sound11 = soundPool.load(HelloWorldActivity.this, R.raw.eleven, 1);
					sound12 = soundPool.load(HelloWorldActivity.this, R.raw.twelve, 1);
					sound13 = soundPool.load(HelloWorldActivity.this, R.raw.thirteen, 1);
					sound14 = soundPool.load(HelloWorldActivity.this, R.raw.fourteen, 1);
					sound15 = soundPool.load(HelloWorldActivity.this, R.raw.fifteen, 1);
					sound16 = soundPool.load(HelloWorldActivity.this, R.raw.sixteen, 1);
					sound17 = soundPool.load(HelloWorldActivity.this, R.raw.seventeen, 1);
					sound18 = soundPool.load(HelloWorldActivity.this, R.raw.eighteen, 1);
					sound19 = soundPool.load(HelloWorldActivity.this, R.raw.nineteen, 1);
					sound20 = soundPool.load(HelloWorldActivity.this, R.raw.twenty, 1);
					sound30 = soundPool.load(HelloWorldActivity.this, R.raw.thirty, 1);
					sound40 = soundPool.load(HelloWorldActivity.this, R.raw.forty, 1);
					sound50 = soundPool.load(HelloWorldActivity.this, R.raw.fifty, 1);
					sound60 = soundPool.load(HelloWorldActivity.this, R.raw.sixty, 1);
					sound70 = soundPool.load(HelloWorldActivity.this, R.raw.seventy, 1);
					sound80 = soundPool.load(HelloWorldActivity.this, R.raw.eighty, 1);
					sound90 = soundPool.load(HelloWorldActivity.this, R.raw.ninety, 1);
					
					sound100 = soundPool.load(HelloWorldActivity.this, R.raw.hundred, 1);
					sound1000 = soundPool.load(HelloWorldActivity.this, R.raw.thousand, 1);
					sound1000000 = soundPool.load(HelloWorldActivity.this, R.raw.million, 1);
					sound1000000000 = soundPool.load(HelloWorldActivity.this, R.raw.billion, 1);
					soundAnd = soundPool.load(HelloWorldActivity.this, R.raw.and, 1);
				}
				System.out.println("声音加载线程结束" + new Date());
				// Set only after every load call has returned, so a key press during loading plays
				// nothing.
				isSoundsLoaded = true;
			}
		};
		soundRunnable.run();
		// No readout thread exists yet for the new pool.
		soundThread = null;
	}
	//================================================

	@Override
	public void onDestroy() {
		System.out.println("activity destroy...");
		super.onDestroy();
	}

	@Override
	public void onRestart() {
		System.out.println("activity onRestart...");
		super.onRestart();
	}

	/****************** 音乐播放线程****************/
	public class MyThread implements Runnable {
		/**
		 * Raw resource id of the audio to play.
		 */
		private int mp3Id; // 音频文件

		public MyThread(int mp3Id) {
			this.mp3Id = mp3Id;
		}

		@Override
		public void run() {
			// Any failure, including a null player from create, ends in the catch and is only
			// printed.
			try {
				MediaPlayer mp = MediaPlayer
						.create(HelloWorldActivity.this, mp3Id);
				if (mp != null) {
					mp.stop();
				}
				mp.prepare(); // 准备要播放的音频
				// Each call makes a new player, so each one frees itself once it has played.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer player) {
						player.release();
					}
				});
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
		// Relabels the keypad from the current settings each time the activity comes to the front,
		// so changes made in the settings screen show on return.
		System.out.println("activity onResume...");
		Configuration cf = getResources().getConfiguration();
		int ori = cf.orientation;

		// Both orientations apply the same digit and operator labels; they differ only in what
		// button32 shows.
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			System.out.println("横屏");

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			// Both order settings default to true, so without stored preferences the digits run 7
			// 8 9 over 1 2 3.
			isOneToNineInReverse = sharedPreferences.getBoolean(
					"one_to_nine_in_reverse_check_box", true);

			// 加减乘除是否反序
			isPlusMinusMultiplyDivideInReverse = sharedPreferences.getBoolean(
					"plus_minus_multiply_divide_in_reverse_check_box", true);

			isMulDivReplace = sharedPreferences.getBoolean(
					"multiply_divide_substitution_check_box", false);

			// Reversed order puts 7 to 9 on buttons 1 to 3 and 1 to 3 on buttons 11 to 13; 4 to 6
			// stay on buttons 6 to 8 in both orders.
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

			// Reversed order puts division and multiplication on buttons 14 and 15 and minus and
			// plus on 19 and 20; the substitution setting swaps in the ASCII "/" and "*". The
			// listeners pick their sound from these labels.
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
			// In landscape button32 opens the decimal precision dialog, so it shows the precision
			// label.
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

			// Same labelling as the landscape branch.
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

			// Styles 1 and 2 both show some keypad rows and get the down arrow; only the third
			// style gets the up arrow.
			SharedPreferences uiState = getPreferences(MODE_PRIVATE);
			int uiStyle = uiState.getInt("uiStyle", Constant.UiStyle1);
			if (uiStyle == Constant.UiStyle1) {
				button32.setText("︾");
			} else if (uiStyle == Constant.UiStyle2) {
				button32.setText("︾");
			} else {
				button32.setText("︽");
			}
		}
		// The superclass call comes after the relabelling.
		super.onResume();
	}

	/** 当新的Activity返回时 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			String str1 = intent.getStringExtra("strToText");
			// Only the unit and currency conversions' results carry "strToText". Any exception in
			// this method, such as one from a null intent, is swallowed, and super is still called
			// below.
			if ((requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_1
							&& resultCode == Constant.UNIT_CONV_ACTIVITY_RESULT_CODE_1 && str1 != null)
					|| (requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_2
							&& resultCode == Constant.CURRENCY_CONV_ACTIVITY_RESULT_CODE_1 && str1 != null)) {

				// *************获取光标所在行是否有输入内容**************

				int selectionStart = text.getSelectionStart();

				// Splitting on newlines yields one entry per line, trailing empty lines included; an
				// empty text gives a single empty entry, so the loop always has a last line to fall
				// back on.
				String[] stringArray = text.getText().toString().split("\n", -1);
				// The loop finds the cursor's line: count is the start offset of line i, and the
				// first line whose start is beyond the cursor means the cursor is on the line
				// before it.
				String currentLineStr = "";
				boolean found = false;
				int count = 0;
				int stringLineStartNumber[] = new int[stringArray.length];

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

				// An empty line takes the result as is; otherwise it is preceded by a newline, and
				// the offset moves the cursor past the inserted text. In both cases the text goes
				// in at the cursor, not at the line's end.
				if ("".equals(currentLineStr)) {
					addStrToText(str1, str1.length());
				} else {
					addStrToText("\n" + str1, str1.length() + 1);
				}

			} else if ((requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_3
							&& resultCode == Constant.SETTING_ACTIVITY_RESULT_CODE_1)
					|| (requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_3
							&& resultCode == Constant.SETTING_ACTIVITY_RESULT_CODE_2)) {

			} else if (requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_3
					&& resultCode == Constant.SETTING_ACTIVITY_RESULT_CODE_3) {
				// 返回是否全屏

				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(HelloWorldActivity.this);

				// Reapplies full screen immediately, using the same flags as onCreate.
				isFullScreen = sharedPreferences.getBoolean(
						"full_screen_check_box", false);

				if (isFullScreen) {
					WindowManager.LayoutParams attrs = getWindow()
							.getAttributes();
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					getWindow().setAttributes(attrs);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				} else {
					WindowManager.LayoutParams attrs = getWindow()
							.getAttributes();
					attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().setAttributes(attrs);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				}

			} else if (requestCode == Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_3
					&& resultCode == Constant.SETTING_ACTIVITY_RESULT_CODE_4) {
				// 是否保持屏幕常亮

				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(HelloWorldActivity.this);

				// 是否保持屏幕常亮
				isKeepScreenOn = sharedPreferences.getBoolean(
						"keep_screen_on_check_box", false);
				// Unlike onCreate, this also clears the flag, so turning the setting off takes
				// effect at once.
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

		// Reached even after an exception, since the catch above is empty.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/** 高亮文本某部分 */
	public void highlight(int start, int end) {
		// Building from toString() drops the colour spans that addSpanToText added, so after
		// setText only the range from start to end is coloured; an out-of-range pair makes setSpan
		// throw.
		SpannableStringBuilder builder = new SpannableStringBuilder(text
				.getText().toString());

		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

		builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		text.setText(builder);
	}

	/** 将字符串插入text并为运算符等字符上色 */
	public void addSpanToText(int selectionStart, String str) {

		// Inserts the characters one at a time at selectionStart + i, so str appears in order
		// starting at selectionStart; a selected range is not replaced.
		char[] strArray = str.toCharArray();

		// Each insert is a separate change to the Editable, so text watchers run once per
		// character; an empty string inserts nothing.
		for (int i = 0; i < str.length(); i++) {
			char c = strArray[i];

			// Arithmetic operators in both ASCII and symbol form get a blue span covering the one
			// inserted character.
			if (c == '+' || c == '-' || c == '×' || c == '*' || c == '÷'
					|| c == '/') {

				SpannableStringBuilder ssb = new SpannableStringBuilder(
						String.valueOf(c));
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0066CC")),
						0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Insertion at the cursor pushes the cursor past the new character, so typed text
				// leaves the cursor at its end without a setSelection call.
				text.getText().insert(selectionStart + i, ssb);

			} else if (c == '√' || c == '^' || c == '!' || c == '%' || c == '‰') {

				// Root, power, factorial, percent and per mille get the same blue as the
				// operators.
				SpannableStringBuilder ssb = new SpannableStringBuilder(
						String.valueOf(c));
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0066CC")),
						0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(selectionStart + i, ssb);

			} else if (c == '=') {

				// The equals sign is coloured red.
				SpannableStringBuilder ssb = new SpannableStringBuilder(
						String.valueOf(c));
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#CE0000")),
						0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(selectionStart + i, ssb);

			} else if (c == '(' || c == ')') {

				// Parentheses are coloured green.
				SpannableStringBuilder ssb = new SpannableStringBuilder(
						String.valueOf(c));
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00BB00")),
						0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.getText().insert(selectionStart + i, ssb);

			} else {

				// Any other character is inserted as plain text.
				text.getText().insert(selectionStart + i, String.valueOf(c));
			}
		}
	}

	/** 向文本中加入字符串 */
	public void addStrToText(String str) {

		// The selection is recorded before inserting, so undo knows where the text went and which
		// selection to restore.
		int selectionStart = text.getSelectionStart();
		int selectionEnd = text.getSelectionEnd();

		EditHistory eh = new EditHistory();
		eh.setAction(Constant.ADD_STR);
		eh.setSelectionStart(selectionStart);
		eh.setSelectionEnd(selectionEnd);
		eh.setStr(str);

		// 序列号加1
		currentSequenceNo++;

		// Drops entries undo has stepped back over. With three edits at indices 0 to 2 and two
		// undos, currentSequenceNo is 0; this edit raises it to 1, removes indices 2 and then 1,
		// and is then appended at index 1.
		if (sequenceNo >= currentSequenceNo && sequenceNo < editHistoryList.size()) {
			for (int i = sequenceNo; i > currentSequenceNo - 1; i--) {
				editHistoryList.remove(i);

			}
		}

		// The new entry becomes the newest one, so nothing is left for redo.
		sequenceNo = currentSequenceNo;
		eh.setSequenceNo(sequenceNo);

		// The entry is logged before the text changes, so a failure while inserting still leaves
		// it in the history.
		editHistoryList.add(eh);

		System.out.println("selectionStart=" + selectionStart);
		System.out.println("selectionEnd=" + selectionEnd);
		System.out.println("sequenceNo=" + sequenceNo);
		System.out.println("currentSequenceNo=" + currentSequenceNo);

		// Inserts at the recorded selection start; the undo entry stores the same position and the
		// full string length.
		addSpanToText(selectionStart, str);

	}

	/** 向文本光标位置加入字符串，并把光标按偏移量移动 */
	public void addStrToText(String str, int selectionOffset) {

		// Same history handling as the one-argument version; only the cursor move at the end
		// differs.
		int selectionStart = text.getSelectionStart();
		int selectionEnd = text.getSelectionEnd();

		EditHistory eh = new EditHistory();
		eh.setAction(Constant.ADD_STR);
		eh.setSelectionStart(selectionStart);
		eh.setSelectionEnd(selectionEnd);
		eh.setStr(str);

		// 序列号加1
		currentSequenceNo++;

		// Same pruning of undone entries as in addStrToText(String).
		if (sequenceNo >= currentSequenceNo && sequenceNo < editHistoryList.size()) {
			for (int i = sequenceNo; i > currentSequenceNo - 1; i--) {
				editHistoryList.remove(i);

			}
		}

		sequenceNo = currentSequenceNo;
		eh.setSequenceNo(sequenceNo);

		editHistoryList.add(eh);

		addSpanToText(selectionStart, str);

		// For example "sin()" with offset 4 puts the cursor between the parentheses; an offset
		// past the text's end makes setSelection throw.
		text.setSelection(selectionStart + selectionOffset);

	}

	/** 从文本中删除一段字符串 */
	public void delStrFromText(int startPos, int endPos) {

		// The selection is stored so undo can restore it after re-inserting the deleted text.
		int selectionStart = text.getSelectionStart();
		int selectionEnd = text.getSelectionEnd();

		EditHistory eh = new EditHistory();
		eh.setAction(Constant.DEL_STR);
		eh.setSelectionStart(selectionStart);
		eh.setSelectionEnd(selectionEnd);

		// The substring is taken before the counters change, so invalid positions throw here and
		// leave the history untouched.
		String strToBeDelele = text.getText().toString()
				.substring(startPos, endPos);

		eh.setStr(strToBeDelele);
		// undo re-inserts the saved string at this position, and redo deletes the same length from
		// it.
		eh.setDelStartPos(startPos);

		// 序列号加1
		currentSequenceNo++;

		// 判断之前是否已经undo或redo过
		if (sequenceNo >= currentSequenceNo && sequenceNo < editHistoryList.size()) {
			// Same pruning of undone entries as in addStrToText.
			for (int i = sequenceNo; i > currentSequenceNo - 1; i--) {
				editHistoryList.remove(i);
			}
		}

		sequenceNo = currentSequenceNo;

		eh.setSequenceNo(sequenceNo);

		editHistoryList.add(eh);

		// The text is removed only after the entry has been logged.
		text.getText().delete(startPos, endPos);

	}

	/*************************** 历史编辑 *************************************/
	public void undo() {

		try {
			System.out.println("aaaaaaaaaaa");
			System.out.println("currentSequenceNo = " + currentSequenceNo);
			System.out.println("sequenceNo = " + sequenceNo);
			System.out.println("aaaaaaaaaaa");

			// Does nothing when no applied edit is left; the entry stays in the list afterwards so
			// redo can replay it.
			if (currentSequenceNo >= 0) {
				// 获取当前要操作的对象
				EditHistory eh = editHistoryList.get(currentSequenceNo);
				System.out.println("eh.getAction()" + eh.getAction());
				// An insertion is undone by deleting the same number of characters from where it
				// started; for example after typing "12+" as three entries, undo removes the "+"
				// at 2 and leaves "12".
				if (eh.getAction() == Constant.ADD_STR) {
					System.out.println("text.getSelectionStart()"
							+ text.getSelectionStart());
					System.out.println("eh.getStr().length()"
							+ eh.getStr().length());
					System.out.println("eh.getSequenceNo()"
							+ eh.getSequenceNo());
					System.out.println("eh.getSelectionStart()"
							+ eh.getSelectionStart());
					System.out.println("eh.getStr() " + eh.getStr());

					// Assumes the text before this position has not changed since the insert,
					// which holds while every edit goes through the history.
					text.getText().delete(
							eh.getSelectionStart(),
							eh.getSelectionStart() + eh.getStr().length());

					text.setSelection(eh.getSelectionStart(),
							eh.getSelectionEnd());

					// Stepping back one entry; sequenceNo still marks the newest entry, so redo
					// can move forward again.
					currentSequenceNo--;

				} else if (eh.getAction() == Constant.DEL_STR) {
					System.out.println("eh.getDelStartPos()="
							+ eh.getDelStartPos());
					System.out.println("eh.getStr()=" + eh.getStr());
					// A deletion is undone by inserting the saved text back at its old start, with
					// colours reapplied.
					addSpanToText(eh.getDelStartPos(), eh.getStr());
					text.setSelection(eh.getSelectionStart(),
							eh.getSelectionEnd());
					// On any exception above the counter is left unchanged and only "undo fault!"
					// is printed.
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

			// Moves forward to the next undone entry and applies it again; unlike undo, the cursor
			// is not restored and exceptions are not caught.
			currentSequenceNo++;
			EditHistory eh = editHistoryList.get(currentSequenceNo);
			if (eh.getAction() == Constant.ADD_STR) {
				// Re-inserts at the position recorded when the text was first added.
				addSpanToText(eh.getSelectionStart(), eh.getStr());
			}
			if (eh.getAction() == Constant.DEL_STR) {
				// Deletes the same range that the original deletion removed.
				text.getText().delete(eh.getDelStartPos(),
						eh.getDelStartPos() + eh.getStr().length());
			}
		}

	}

	/*************************** 音乐 *************************************/

	public void playMP3(int mp3Id) {

		// run() is called directly, so the player is created and started on the caller's thread
		// rather than a new one.
		MyThread thread = new MyThread(mp3Id);
		thread.run();
	}

	/**
	 * 根据每个按钮所绑定的SoundID进行播放
	 * @param sound
	 *            数字声音id
	 */
	public void playSound(int sound) {

		// Until initSound finishes, key presses are silent.
		if (isSoundsLoaded) {

			// 先停止原来的播放
			if (soundThread != null) {
				// A key press stops a result readout in progress at its next pause.
				soundThread.interrupt();
			}

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			// Setting "1" plays the key's own sound, "2" plays the tap sound for every key, and
			// any other value is silent.
			String soundSet = sharedPreferences.getString(
					"sound_setup_list_preference", "1");

			if ("1".equals(soundSet)) {
				// Full volume on both channels, priority 1, no loop, normal rate; SoundPool
				// returns stream id 0 when playback fails.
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

	/** 播放运算结果数字的声音 */
	public void playResultSound(int sound) {

		// Same as playSound but without interrupting soundThread, because SoundThread itself calls
		// this and would otherwise interrupt its own readout.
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

			// The returned value is discarded; playSound reads the setting itself.
			sharedPreferences.getString("sound_setup_list_preference", "1");

			// Parses the key label; a label that is not an integer throws and ends in the catch,
			// so nothing plays.
			int result = Integer.valueOf(str);

			// Only 0 to 9 map to digit sounds; other integers play nothing.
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

		// Deletes the character before the cursor through delStrFromText, so the deletion can be
		// undone; a selection is not deleted as a block.
		int selectionStart = text.getSelectionStart();

		// At position 0 there is nothing before the cursor and nothing happens.
		if (selectionStart > 0) {

			int startPos = selectionStart - 1;
			int endPos = selectionStart;
			delStrFromText(startPos, endPos);

		}

	}

	/** copy函数 */
	public void copy() {
		try {
			// Characters that can belong to a number: digits, space and E; '0' appears twice,
			// which does not change the matching.
			char matchedStrArray[] = { '0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', '0', ' ', 'E'};
			String str = text.getText().toString();
			System.out.println("str=" + str);
			int textLength = str.length();
			System.out.println("textLength=" + textLength);
			// The number is searched around the cursor: the first loop scans left from the
			// character before it, the second scans right from the character at it, each stopping
			// at the first character that does not qualify.
			int selectStartPos = text.getSelectionStart();
			int startPos = selectStartPos;
			int endPos = selectStartPos;
			// 寻找选中字符串的起始位置
			for (int i = selectStartPos - 1; i >= 0; i--) {
				// For "3+12.5E-3" with the cursor at 9, the left scan accepts 3, then '-' after E,
				// E before '-', 5, '.' next to a digit, 2 and 1, and stops at '+', giving start 2.
				System.out.println("i=" + i);
				boolean isValidChar = false;// 判断是否是合法字符
				char ch1 = str.charAt(i);
				System.out.println("ch1=" + ch1);
				String charBefore;
				String charAfter;
				// charBefore and charAfter are null at the text's ends, which the rules below
				// treat as no neighbour.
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
				// A minus sign counts only as a sign: at the text's start or after '(', a newline,
				// E or '=', and only if a digit, point or E follows.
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
					// A point counts when a digit is on either side of it.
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
					// E counts only when a digit or minus sign follows, as in an exponent.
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
					// Any other character counts only if it is a digit, a space or E.
					for (int j = 0; j < matchedStrArray.length; j++) {
						if (ch1 == matchedStrArray[j]) {
							startPos = i;
							isValidChar = true;
						}
					}
				}
				// The scan stops at the first character that fails its rule; startPos keeps the
				// last accepted index.
				if (!isValidChar) {
					break;
				}
			}
			System.out.println("start=" + startPos);
			// 寻找选中字符串的结束位置
			for (int i = selectStartPos; i < textLength; i++) {
				// Same rules as the left scan; endPos is one past the last accepted index, so with
				// the cursor at the text's end it stays equal to the cursor.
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
			// In the example this is substring(2, 9), which is "12.5E-3".
			String strToBeCopied = str.substring(startPos, endPos);
			// An empty match, when no number touches the cursor, shows the copy hint instead.
			if (strToBeCopied == null || strToBeCopied.equals("")) {
				Toast.makeText(this,
						getResources().getString(R.string.string_copy_hint),
						Toast.LENGTH_SHORT).show();
			} else {
				// Kept in myClipBoard for the paste button and also put on the system clipboard
				// through the text ClipboardManager.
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
			// Any exception during the scan shows the same hint as an empty match.
			Toast.makeText(this,
					getResources().getString(R.string.string_copy_hint),
					Toast.LENGTH_SHORT).show();
		}
	}

	public void clearButtonPressed() {

		// Deletes the whole text as one history entry, so a single undo brings it all back; empty
		// text adds no entry.
		if (!text.getText().toString().equals("")) {
			text.getSelectionStart();
			int startPos = 0;
			int endPos = 0;
			endPos = text.getText().toString().length();
			delStrFromText(startPos, endPos);
		}
	}

	public void equalButtonPressed() {
		// Finds the line containing the cursor in the same way as onActivityResult and records
		// each line's start offset.
		int selectionStart = text.getSelectionStart();
		System.out.println("22222");
		String textString = text.getText().toString();
		// The -1 limit keeps trailing empty lines, so a text ending in a newline has an empty last
		// line for the cursor to sit on.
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
		// With split and its -1 limit the array is never empty, so this fallback always runs when
		// the cursor is on the last line.
		if (isFound == false && stringArray.length > 0) {
			stringLine = stringArray[stringArray.length - 1];
			lineNumber = stringArray.length - 1;
		}
		try {
			String equationString = stringLine;
			// Everything before the first "=" is the expression; anything after it is treated as
			// an old result to be replaced. A line consisting of "=" alone gives an empty array,
			// and the index below throws into the syntax-error toast.
			String equationArray[] = equationString.split("=");
			equationString = equationArray[0];// 删除结果后的表达式
			System.out.println("equationArray = " + equationArray);
			boolean isHaveEqualSymbol = false;// 是否含有等号
			// Set whenever the split gives at least one piece; for a line without "=" the range
			// below is empty, so the deletion removes nothing but is still logged.
			if (equationArray.length > 0) {
				isHaveEqualSymbol = true;
			}
			// For line "3+4=7" starting at 6: the range is 6+3 = 9 to 6+5 = 11, covering the old
			// "=7".
			int equationStartPos = stringLineStartNumber[lineNumber]
					+ equationString.length();
			int equationEndPos = stringLineStartNumber[lineNumber]
					+ stringLine.length();

			// The expression goes through Common.divEquation and the resulting list through
			// Common.calcEquation; any exception either throws ends in the syntax-error toast.
			List divList1 = Common.divEquation(equationString);
			System.out.println("光标所在行字符串" + stringLine);
			String calcResult = Common.calcEquation(this, divList1);
			// Trims a result ending exactly in ".0", so "7.0" becomes "7" while "7.50" is kept.
			if (calcResult.length() >= 2) {
				if (calcResult.charAt(calcResult.length() - 2) == '.'&& calcResult.charAt(calcResult.length() - 1) == '0') {
					calcResult = calcResult.substring(0, calcResult.length() - 2);
				}
			}
			System.out.println("光标所在行：" + lineNumber);
			// The cursor goes to the line's end before the deletion; deleting 9 to 11 then pulls
			// it back to 9, so the result is inserted right after the expression.
			text.setSelection(equationEndPos);
			System.out.println("光标所在行最终位置：" + equationEndPos);

			// 读取用户设置
			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			isShowResultInNextLine = sharedPrefs.getBoolean(
					"show_result_in_next_line_check_box", true);// 是否下一行显示结果

			// The old result is removed first, otherwise the new result would be appended after it
			// and read as part of the next expression.
			if (isHaveEqualSymbol) {
				delStrFromText(equationStartPos, equationEndPos);// 删除后面结果后再加结果，否则增加的结果会被看成算式的一部分
			}
			// 构造final result
			if (isShowResultInNextLine) {
				// With the next-line option the result is repeated on a new line, ready for the
				// next calculation; "3+4=7" becomes "3+4=7", a newline and "7". The insertion is
				// one history entry, separate from the deletion above.
				addStrToText("=" + calcResult + "\n" + calcResult);
			} else {
				addStrToText("=" + calcResult + "\n");
			}

			// The result is spoken after the text has been updated.
			readResult(calcResult);
		} catch (Exception e2) {
			// Any failure in evaluation or editing shows a centred long toast instead of a result.
			Resources res = getResources();
			Toast toast = Toast.makeText(getApplicationContext(),
					res.getString(R.string.syntax_error), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

			e2.printStackTrace();
		}

	}

	public void readResult(String calcResult) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String soundSetupValue = sharedPrefs.getString(
				"sound_setup_list_preference", "1");// 得到声音设置 默认声音
		boolean isReadOutResult = sharedPrefs.getBoolean(
				"read_out_result_check_box", true);
		// The full readout needs both the normal sound setting "1" and the read-out option;
		// setting "2" only plays the tap sound.
		if ("1".equals(soundSetupValue) && isReadOutResult) {
			String decimalStr = null;
			String wholeStr;
			boolean hasPoint = false;// 是否有小数点
			// Splits on a literal point: "12.5" gives "12" and "5"; a result without a point gives
			// one piece and hasPoint stays false.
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
			char arr[] = wholeStr.toCharArray();
			// Reversed so that arr[i] is the digit of weight 10^i; for "1215" arr is 5, 1, 2, 1,
			// and a leading minus sign ends up at the last index.
			charArrayReverse(arr);
			int arrLength = arr.length;
			List<Integer> soundList = new LinkedList<Integer>();
			// The equals sound always comes first, and SoundThread gives it the longer pause.
			soundList.add(soundEqual);

			// A lone zero is spoken here, since the grouping loops below say nothing for zero
			// digits.
			if (wholeStr.equals("0")) {
				soundList.add(sound0);
			}
			if (!"zh-CN".equals(getLocaleLanguage())&&!"zh-TW".equals(getLocaleLanguage())) {// 非中文情况下，使用英文读法
				// English reads three digits at a time, adding the scale word at indices 3, 6 and
				// 9.
				String[] nameArr = { "", "", "", "thousand", "", "", "million",
						"", "", "billion", "", "" };
				// Sound ids parallel to nameArr; null where no scale word is spoken, which
				// SoundThread skips.
				Integer[] nameArr2 = { null, null, null, sound1000, null, null,
						sound1000000, null, null, sound1000000000, null, null };
				String result = "";
				char bit10, bit100;
				bit10 = '0';
				bit100 = '0';
				// Becomes true once anything has been spoken, after which later tens or units get
				// "and" before them.
				boolean showWhetherDisplayAnd = false;// 是否显示and，一旦出现过非零的值后就要显示
				// Integers of up to 12 characters, sign included, are read by groups; 13 to 20
				// characters are read digit by digit; longer integers are not read.
				if (wholeStr.length() < 13) {
					// Walks from the highest index down, so digits are spoken from left to right.
					for (int i = arrLength - 1; i >= 0; i--) {
						if (arr[i] == '-') {
							result = result + "minus ";// 首位为负号的情况
							soundList.add(soundMinus);
						} else if (i % 3 == 2) {
							// Hundreds and tens digits are held until the units digit of their
							// group is reached, at an index divisible by 3.
							bit100 = arr[i];
						} else if (i % 3 == 1) {
							bit10 = arr[i];
						} else {
							// For "1215", the group at index 3 speaks "1 thousand"; the group at
							// index 0 then speaks "2 hundred", then "and fifteen".
							if (bit100 != '0') {
								result = result + bit100 + " hundred ";
								soundList.add(getSoundByChar((char) bit100));
								soundList.add(sound100);
								showWhetherDisplayAnd = true;
							}
							// A zero tens digit speaks only the units digit, if it is not zero.
							if (bit10 == '0') {
								if (arr[i] != '0') {
									if (showWhetherDisplayAnd) {
										result = result + " and ";
										soundList.add(soundAnd);
									}
									result = result + arr[i];
									soundList.add(getSoundByChar((char) arr[i]));
									showWhetherDisplayAnd = true;
								}
							} else if (bit10 == '1') {
								// A tens digit of 1 combines with the units digit into one word
								// from ten to nineteen.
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
								// Tens from 20 to 90 get their own word, followed by the units
								// digit when it is not zero.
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
							// The scale word is skipped when the whole group is zero, so 1000005
							// is read as one million and five with no thousand.
							if (arr[i] == '0' && bit10 == '0' && bit100 == '0') {
							} else {
								result = result + " " + nameArr[i] + " ";
								if (nameArr2[i] != null) {// 添加语音
									soundList.add(nameArr2[i]);
								}
							}
							// The held digits are reset so the next group starts clean.
							bit10 = '0';
							bit100 = '0';
						}
					}
				} else if (wholeStr.length() <= 20) {
					// Long integers are spoken one character at a time; getSoundByChar maps
					// digits, E, point and minus, and gives null for anything else.
					for (int i = 0; i < wholeStr.length(); i++) {
						soundList.add(getSoundByChar((char) (wholeStr.charAt(i))));
					}
				}
				// Decimals are always read digit by digit after the point sound.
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
				// Units by digit position: ten, hundred, thousand at 1 to 3, ten thousand at 4,
				// the same three again at 5 to 7, hundred million at 8, then 9 to 11 and ten
				// thousand again at 12; null at 0 means no unit.
				Integer[] nameArr = { null, soundShi, soundBai, soundQian,
						soundWan, soundShi, soundBai, soundQian, soundYi,
						soundShi, soundBai, soundQian,
						soundWan };// 元素为null代表不用添加其他语音读法
				// Marks skipped zeros inside a group, so a single "zero" is spoken before the next
				// nonzero digit.
				boolean moreThanOneZeroOccurs = false;
				// Integers of up to 13 characters, sign included, are read with units; 14 to 20
				// digit by digit; longer ones are not read.
				if (wholeStr.length() < 14) {
					for (int i = arrLength - 1; i >= 0; i--) {
						// A zero at a position divisible by 4 still gets its unit word, so a group
						// of ten thousands keeps its unit.
						if (arr[i] == '0') {
							// At index 0 the unit is null, which SoundThread skips.
							if (i % 4 == 0) {
								soundList.add(nameArr[i]);
								moreThanOneZeroOccurs = false;
							} else {
								// Other zeros are silent but remembered.
								moreThanOneZeroOccurs = true;
							}
						} else {
							// The minus sign, at the highest index after reversal, is spoken
							// first.
							if (arr[i] == '-') {
								soundList.add(soundFuhao);
							} else {
								// For "1005": 1 and thousand, two zeros set the flag, then zero
								// and 5, giving one thousand zero five.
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
				// A new readout replaces the previous one, which stops at its next pause.
				soundThread.interrupt();
			}
			// Playback runs on its own thread so the pauses between sounds do not block the main
			// thread.
			soundThread = new SoundThread(soundList);
			soundThread.start();
		} else if ("2".equals(soundSetupValue)) {
			playSound(soundTap);
		}
	}

	/**
	 * Copies fileName from the app's XmlFiles folder into IdeaCalc-backup on external storage,
	 * creating that folder when needed. Any failure, such as a missing source file, shows the
	 * export-failed toast. Returns whether the copy was made.
	 */
	public boolean backupXmlFileToDisk(String fileName) {
		Resources res = getResources();

		try {
			String packageName = getPackageName();
			// Same folder that the text history dialog and the default constants use.
			String inputPath = "/data/data/" + packageName + "/XmlFiles";// 路径
			// The target folder sits on external storage; callers check that the storage is
			// mounted before calling.
			String sdCardPath = Environment.getExternalStorageDirectory().getPath();
			String outputPath = sdCardPath + "/IdeaCalc-backup";
			File path2 = new File(outputPath);
			// The result of mkdirs is not checked; if the folder still does not exist, opening the
			// output stream throws into the catch.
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
			// Returns true only after both streams are closed, so the caller's success toast
			// follows a finished copy.
			return true;
		} catch (Exception e) {
			Toast.makeText(this, res.getString(R.string.export_failed),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return false;
		}
	}

    private void holdDialog(DialogInterface dialog, boolean flag) {
        // Looks up mShowing on the dialog's direct superclass, so it works only when that class
        // declares the field; any lookup or access failure is printed and the flag stays as it
        // was.
        try {
            Class clazz = dialog.getClass().getSuperclass();
            Field field = clazz.getDeclaredField("mShowing");
            field.setAccessible(true);
                // Set the dialog's private mShowing flag
            field.set(dialog, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static  void charArrayReverse(char[] a) {
        // Swaps pairs from both ends toward the middle in place.
        char temp;
        int  len = a.length - 1;
        // The loop runs while len > 2i: for length 4, len is 3, so indices 0 and 3, then 1 and 2,
        // are swapped and i = 2 stops; lengths 0 and 1 swap nothing.
        for (int i = 0; len > i * 2; i++) {
            temp = a[i];
            a[i] = a[len - i];
            a[len - i] = temp;
        }
    }

    public Integer getSoundByChar(char ch) {
        // Returns null for any character without a sound, and SoundThread skips null entries.
        Integer id = null ;
        switch(ch) {
        case '0':
            id = sound0;
            break;
        case '1':
            id = sound1;
            break;
        case '2':
            id = sound2;
            break;
        case '3':
            id = sound3;
            break;
        case '4':
            id = sound4;
            break;
        case '5':
            id = sound5;
            break;
        case '6':
            id = sound6;
            break;
        case '7':
            id = sound7;
            break;
        case '8':
            id = sound8;
            break;
        case '9':
            id = sound9;
            break;
        case 'E':
            id = soundE;
            break;
        case '.':
            id = soundPoint;
            break;
        case '-':
            id = soundMinus;
            break;
        }
        return id;
    }
    public float getZoomFactor() { //get the zoom factor
        // The configuration value is not used.
        getResources().getConfiguration();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Returns the smaller screen dimension in pixels, not a ratio; for a 720 by 1280 screen
        // this is 720, which the list dialogs pass to ImageAdapter.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    //Menu and Dialog functions
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nine items with ids Menu.FIRST to Menu.FIRST + 8, matched one to one in
        // onOptionsItemSelected.
        Resources res = getResources();
        menu.add(0, Menu.FIRST, 0, res.getString(R.string.unit_conv))
                .setIcon(android.R.drawable.ic_menu_edit);
        menu.add(0, Menu.FIRST+1, 0, res.getString(R.string.currency_conv))
                .setIcon(android.R.drawable.ic_menu_rotate);
        menu.add(0, Menu.FIRST+2, 0, res.getString(R.string.user_define))
                .setIcon(android.R.drawable.ic_menu_add);
        menu.add(0, Menu.FIRST+3, 0, res.getString(R.string.settings))
                .setIcon(android.R.drawable.ic_menu_preferences);
        menu.add(0, Menu.FIRST+4, 0, res.getString(R.string.help))
                .setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, Menu.FIRST+5, 0, res.getString(R.string.about))
                .setIcon(android.R.drawable.ic_menu_info_details);
        menu.add(0, Menu.FIRST+6, 0, res.getString(R.string.new_features))
                .setIcon(android.R.drawable.ic_menu_recent_history);
        menu.add(0, Menu.FIRST+7, 0, res.getString(R.string.update))
                .setIcon(android.R.drawable.ic_menu_recent_history);
        menu.add(0, Menu.FIRST+8, 0, res.getString(R.string.exit))
                .setIcon(android.R.drawable.ic_menu_revert);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Request codes tell onActivityResult where a result came from: 1 unit conversion, 2
        // currency, 3 settings, 4 user-defined items; help, about, new features, update and exit
        // return nothing.
        Intent intent = new Intent();
        switch(item.getItemId()) {
        case Menu.FIRST:
            intent.setClass(HelloWorldActivity.this, UnitConvActivity.class);
              // Begin the activity
            startActivityForResult(intent, Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_1);
            break;
        case Menu.FIRST+1:
            intent.setClass(HelloWorldActivity.this, CurrencyConvActivity.class);
              // Begin the activity
            startActivityForResult(intent, Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_2);
            break;
        case Menu.FIRST+2:
            intent.setClass(HelloWorldActivity.this, UserDefineActivity.class);
              // Begin the activity
            startActivityForResult(intent, Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_4);
            break;
        case Menu.FIRST+3:
            intent.setClass(HelloWorldActivity.this, SettingActivity.class);
            startActivityForResult(intent, Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_3);
            break;
        case Menu.FIRST+4:
            intent.setClass(HelloWorldActivity.this, HelpActivity.class);
            startActivity(intent);
            break;
        case Menu.FIRST+5:
            about();
            break;
        case Menu.FIRST+6:
            updateHint();
            break;
        case Menu.FIRST+7:
            update();
            break;
        case Menu.FIRST+8:
            exitApp();
            break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onOptionsMenuClosed(Menu menu) {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown every time.
        return true;
    }
    public void updateHint() {
        // Shows the new-features page in a dialog; findViews also calls it once after an upgrade.
        LayoutInflater factory= (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.about, null);
        WebView webView = (WebView)view.findViewById(R.id.aboutwebview);
        // Only the zh-CN locale gets the Chinese page; every other locale, zh-TW included, gets
        // the default page.
        if(true == "zh-CN".equals(getLocaleLanguage()))
            webView.loadUrl("file:///android_asset/html/new_feature-zh-rCN.html");
        else
            webView.loadUrl("file:///android_asset/html/new_feature.html");

        AlertDialog.Builder b = new AlertDialog.Builder(HelloWorldActivity.this);
        b.setTitle(getResources().getString(R.string.new_features));
        b.setView(view);
        b.setPositiveButton(R.string.yes_i_know,null);
        AlertDialog ad = b.create();
        ad.show();
    }
    public boolean isGoodNet(){
        // True only when an active network exists and reports itself available.
        ConnectivityManager connManager = (ConnectivityManager) HelloWorldActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connManager.getActiveNetworkInfo();
        if (networkinfo == null || !networkinfo.isAvailable()) {
            return false;
        }
        return true;
    }
    public void update() {
        // A manual check passes what = 1, so CheckUpdateHandler also shows a toast when already up
        // to date or when the connection failed.
        if(isGoodNet()) {
            new CheckUpdateTask(1).execute();
        } else {
            new AlertDialog.Builder(HelloWorldActivity.this)
            .setMessage(R.string.no_available_network)
            .setPositiveButton(R.string.network_setting,new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton){
                    Intent wifiSettingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
                    // Request code 0 matches none of the branches in onActivityResult.
                    HelloWorldActivity.this.startActivityForResult(wifiSettingsIntent,0);
                }
            })
            .setNegativeButton(R.string.cancel,null)
            .show();
        }
    }
    public String getVersion() throws PackageManager.NameNotFoundException {
        // The versionName string is what CheckUpdateHandler compares with the server's version
        // string.
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(),0);
        return packageInfo.versionName;
    }
    private void showUpdateDialog(final UpdateInfomation updateInfo) {
        // Chinese text is used only for zh-CN, the same rule as updateHint and about.
        Resources res = getResources();
        String des = "";
        if(true == "zh-CN".equals(getLocaleLanguage()))//Simple Chinese
            des = updateInfo.getDescriptionCn();
        else
            des = updateInfo.getDescriptionEn();
        AlertDialog ad = new AlertDialog.Builder(HelloWorldActivity.this)
                .setTitle(res.getString(R.string.new_version_detected))
                .setMessage(des)
                .setPositiveButton(res.getString(R.string.ok),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                          Intent intent = new Intent();
                          // The download link comes from the parsed update information and opens
                          // in a viewer app.
                          intent.setData(Uri.parse(updateInfo.getDownloadUrl()));
                          intent.setAction(intent.ACTION_VIEW);
                          intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                          try {
                              startActivity(intent);
                          } catch (ActivityNotFoundException e) {
                              // No stock browser: whichever app views links opens it.
                              intent.setComponent(null);
                              startActivity(intent);
                          }
                          // The link is fetched off the main thread, where network calls are refused.
                          new Thread() {
                              public void run() {
                                  try {
                                      // The response is not read; protocol and I/O errors are
                                      // printed.
                                      HttpClient httpclient = new DefaultHttpClient();
                                      HttpGet httpget = new HttpGet(updateInfo.getPhpLinkUrl());
                                      System.out.println("phplink = "+updateInfo.getPhpLinkUrl());  
                                      httpclient.execute(httpget);  
                                  } catch (ClientProtocolException e) {
                                      e.printStackTrace();
                                  } catch (IOException e) {
                                      e.printStackTrace();
                                  }  
                              }
                          }.start();
                      }
                }).setNegativeButton(res.getString(R.string.cancel),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog; the check time was already stored by
                        // CheckUpdateHandler.
                        dialog.cancel();
                      }
                }).create();
        ad.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs instead of a restart for the configuration changes the activity handles itself; the
        // content, selection and size are saved first because setContentView below replaces the
        // text field.
        text.getText().toString();
        Editable eb = text.getText();
        int selectStart = text.getSelectionStart();
        int selectEnd = text.getSelectionEnd();
        // The size in pixels is saved so that a zoom made by the user survives the rotation,
        // overriding what adjustFontSize sets.
        float textSize = text.getTextSize();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The screen-on flag is reapplied on every change.
        isKeepScreenOn = settings.getBoolean("keep_screen_on_check_box",false);
        if(isKeepScreenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The superclass call comes before the new layout is inflated.
        super.onConfigurationChanged(newConfig);
        // A fresh layout for the new orientation; findViews rebinds every view, rescales the fonts
        // and attaches a new text watcher, and setListeners rewires the new buttons.
        setContentView(R.layout.main);
        findViews();
        setListeners();
        Configuration cf = getResources().getConfiguration(); //get the configuration information
        int ori = cf.orientation; //get the orientation
        // The new layout has default labels, so the same key-order relabelling as onResume is
        // applied again.
        if(ori == cf.ORIENTATION_LANDSCAPE) { // Land scape
            System.out.println("横屏");
                /*Recovery from setting preference*/
            isOneToNineInReverse = settings.getBoolean("one_to_nine_in_reverse_check_box",true);
            isPlusMinusMultiplyDivideInReverse = settings.getBoolean("plus_minus_multiply_divide_in_reverse_check_box",true);
            isMulDivReplace = settings.getBoolean("multiply_divide_substitution_check_box",false);
            if(isOneToNineInReverse) {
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
            if(isPlusMinusMultiplyDivideInReverse) {
                if(isMulDivReplace) {
                    button14.setText("/");
                    button15.setText("*");
                } else {
                    button14.setText("÷");
                    button15.setText("×");
                }
                button19.setText("-" );
                button20.setText("+");
            } else {
                button14.setText("+");
                button15.setText("-");
                if(isMulDivReplace) {
                    button19.setText("*");
                    button20.setText("/");
                } else {
                    button19.setText("×");
                    button20.setText("÷");
                }
            }
            // In landscape button32 becomes the precision key.
            Resources res = getResources();
            button32.setText(res.getString(R.string.precision));
        } else if (ori == cf.ORIENTATION_PORTRAIT) {
            System.out.println("竖屏");
                /*Recovery from setting preference*/
            isOneToNineInReverse = settings.getBoolean("one_to_nine_in_reverse_check_box",true);
            isPlusMinusMultiplyDivideInReverse = settings.getBoolean("plus_minus_multiply_divide_in_reverse_check_box",true);
            isMulDivReplace = settings.getBoolean("multiply_divide_substitution_check_box",false);
            if(isOneToNineInReverse) {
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
            if(isPlusMinusMultiplyDivideInReverse) {
                if(isMulDivReplace) {
                    button14.setText("/");
                    button15.setText("*");
                } else {
                    button14.setText("÷");
                    button15.setText("×");
                }
                button19.setText("-" );
                button20.setText("+");
            } else {
                button14.setText("+");
                button15.setText("-");
                if(isMulDivReplace) {
                    button19.setText("*");
                    button20.setText("/");
                } else {
                    button19.setText("×");
                    button20.setText("÷");
                }
            }
            // In portrait button32 shows the arrow for the stored UI style.
            SharedPreferences uiState = getPreferences(MODE_PRIVATE);
            int uiStyle = uiState.getInt("uiStyle", Constant.UiStyle1);
            if(uiStyle == Constant.UiStyle1) {
                button32.setText("\ufe3e");
            } else if (uiStyle == Constant.UiStyle2) {
                button32.setText("\ufe3e");
            } else {
                button32.setText("\ufe3d");
            }
        }
        // Puts back the Editable from the old field, colour spans included, replacing whatever
        // findViews restored from preferences.
        text.setText(eb); //recovery the content which input before
        // The saved selection is valid because the content is the same as before.
        text.setSelection(selectStart,selectEnd);
        text.requestFocus();
        // TypedValue.COMPLEX_UNIT_PX matches the pixel size read before the re-inflation.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Hardware keys map onto the same history-logged helpers as the keypad, so they can be
        // undone too.
        switch(keyCode){
            case KeyEvent.KEYCODE_DEL:
                backspaceButtonPressed();
                break;
            case KeyEvent.KEYCODE_ENTER:
                addStrToText("\n");
                break;
            case KeyEvent.KEYCODE_EQUALS:
                equalButtonPressed();
                break;
            case KeyEvent.KEYCODE_0:
                addStrToText("0");
                break;
            case KeyEvent.KEYCODE_1:
                addStrToText("1");
                break;
            case KeyEvent.KEYCODE_2:
                addStrToText("2");
                break;
            case KeyEvent.KEYCODE_3:
                addStrToText("3");
                break;
            case KeyEvent.KEYCODE_4:
                addStrToText("4");
                break;
            case KeyEvent.KEYCODE_5:
                addStrToText("5");
                break;
            case KeyEvent.KEYCODE_6:
                addStrToText("6");
                break;
            case KeyEvent.KEYCODE_7:
                addStrToText("7");
                break;
            case KeyEvent.KEYCODE_8:
                addStrToText("8");
                break;
            case KeyEvent.KEYCODE_9:
                addStrToText("9");
                break;
            case KeyEvent.KEYCODE_PLUS:
                addStrToText("+");
                break;
            case KeyEvent.KEYCODE_PERIOD:
                addStrToText(".");
                break;
            case KeyEvent.KEYCODE_MINUS:
                addStrToText("-");
                break;
            case KeyEvent.KEYCODE_SLASH:
                // Slash and star insert the symbol forms regardless of the substitution setting.
                addStrToText("÷");
                break;
            case KeyEvent.KEYCODE_STAR:
                addStrToText("×");
                break;
            case KeyEvent.KEYCODE_POWER:
                addStrToText("^");
                break;
            case KeyEvent.KEYCODE_LEFT_BRACKET:
                addStrToText("(");
                break;
            case KeyEvent.KEYCODE_RIGHT_BRACKET:
                addStrToText(")");
                break;
            case KeyEvent.KEYCODE_CLEAR:
                clearButtonPressed();
                break;
            default://default process other key
                break;
        }
        System.out.println("keycode="+event.getKeyCode());
        Resources res = getResources();
        // Back is consumed here, so the system's default back handling never runs; exit happens
        // only through exitApp.
        if(keyCode == KeyEvent.KEYCODE_BACK){//if key code is return
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            Boolean isExitWithNoPrompt = settings.getBoolean("exit_with_no_prompt_check_box",false);
            // With the no-prompt setting, back exits at once; otherwise a confirmation dialog is
            // shown first.
            if(isExitWithNoPrompt) {
                HelloWorldActivity.this.exitApp();
            } else {
                new AlertDialog.Builder(HelloWorldActivity.this).setTitle(res.getString(R.string.exit_hint))
                .setMessage(res.getString(R.string.do_you_want_exit))
                .setNegativeButton(res.getString(R.string.cancel),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Nothing will be done if click cancel
                    }
                }).setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        HelloWorldActivity.this.exitApp();
                    }
                }).show();
            }
            return true;
        }
        // Keys other than back, including those handled above, are also passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    public String getLocaleLanguage(){
        // Gives language and country joined by a dash, such as "zh-CN" or "en-US"; the sound and
        // page choices compare against this.
        Locale l = Locale.getDefault();
        return String.format("%s-%s", l.getLanguage(),l.getCountry());
    };
    public void about() {
        // Shows the about page in a dialog; only zh-CN gets the Chinese page.
        LayoutInflater factory= (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View aboutView = factory.inflate(R.layout.about, null);
        WebView webView = (WebView)aboutView.findViewById(R.id.aboutwebview);
        if(true == "zh-CN".equals(getLocaleLanguage()))
            webView.loadUrl("file:///android_asset/html/about-zh-rCN.html");
        else
            webView.loadUrl("file:///android_asset/html/about.html");

        AlertDialog.Builder b = new AlertDialog.Builder(HelloWorldActivity.this);
        b.setTitle(getResources().getString(R.string.about));
        b.setView(aboutView);
        b.setNegativeButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Empty
            }
        });
        AlertDialog ad = b.create();
        ad.show();
    }
    public void exitApp() {
        // Writes to the activity's private preferences, the same file findViews and adjustFontSize
        // read from.
        SharedPreferences uiState = getPreferences(MODE_PRIVATE);
        boolean isSaveTextBeforeExit = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_save_text_check_box",true);
        
        // Save the text, when the setting asks for it, and its font size in the activity
        // preferences.
        SharedPreferences.Editor editor = uiState.edit();
        if (isSaveTextBeforeExit) {
            // The text is saved only when auto-save is on; the font size is saved every time.
            editor.putString("savedText", text.getText().toString());
        }
        // The size is in pixels, which adjustFontSize applies back with the pixel unit.
        editor.putFloat("savedTextFontSize", text.getTextSize());
        
        // Commit changes
        editor.commit();
        // commit writes synchronously, so the values are stored before the process ends below.
        finish();
        // Ends the whole process, which also resets every static field, such as hintCount and the
        // category positions.
        System.exit(0);
    }
          class Button19Listener implements View.OnClickListener {
              @Override
              public void onClick(View v) {
                  // This key shows "-" in reversed order and a multiplication sign otherwise; any
                  // label other than "-" plays the multiply sound.
                  String str = button19.getText().toString();
                  addStrToText(str);
                  if("-".equals(str)) {
                          playSound(soundMinus);
                  } else {
                          playSound(soundMultiply);
                  }
              }
          }
          class Button1Listener implements View.OnClickListener {
              @Override
              public void onClick(View v) {
                  // The digit comes from the label set by the key-order setting.
                  String str = button1.getText().toString();
                  addStrToText(str);
                  playSoundDigtal(str);
              }
          }
       class CheckUpdateTask extends AsyncTask{
           /**
            * 0 for the automatic check at start, 1 for a check from the menu; CheckUpdateHandler
            * shows toasts only for 1.
            */
           int what;
           public CheckUpdateTask(int what) {
               super();
               this.what = what;
           }
            @Override
            protected Object doInBackground(Object... params) {
                Message msg = new Message();
                // obj stays null on any failure, which the handler treats as a failed connection.
                msg.obj = null;
                msg.what = what;
                try {
                    UpdateInfomation updateInfo = new UpdateInfomation();
                    URL updateServer = new URL("http://updates.example/update/update.xml");
                    HttpURLConnection conn = (HttpURLConnection)updateServer.openConnection();
                    // The 3-second timeout covers only connecting; reading is not limited.
                    conn.setConnectTimeout(3000);
                    updateInfo = ParseXmlUtils.parseXml(conn.getInputStream());
                    msg.obj = updateInfo;
                    // Sent from the background thread; the handler, bound to the main thread,
                    // processes it there.
                    checkUpdateHandler.sendMessage(msg);
                } catch (Exception e) {
                    // The failure is still reported, with a null obj, so a manual check can tell
                    // the user.
                    checkUpdateHandler.sendMessage(msg);
                    e.printStackTrace();
                }
                return null;
            }         
        }

	/** 按钮点击事件监听器 */

	class Button2Listener implements OnClickListener {

		public void onClick(View v) {
			// The local variable shadows the text field inside this method only; addStrToText
			// still works on the field.
			String text = button2.getText().toString();
			addStrToText(text);
			playSoundDigtal(text);
		}
	}

	class Button20Listener implements OnClickListener {

		public void onClick(View v) {
			// This key shows "+" in reversed order and a division sign otherwise; any label other
			// than "+" plays the divide sound.
			String text = button20.getText().toString();
			addStrToText(text);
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
		 * True from each opening of the dialog until its first category has been shown.
		 */
		boolean isFirstRun = true;

		public void onClick(View v) {
			// The tap sound plays on every press, even when the dialog is already open and nothing
			// else happens.
			playSound(soundTap);
			if (isConstantListViewshow == false) {
				System.out.println("isConstantListViewshow 1 = "
						+ isConstantListViewshow);
				isConstantListViewshow = true;
				// Set at each opening so the first category shown restores the saved scroll
				// position.
				isFirstRun = true;
				final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View layout = inflater.inflate(R.layout.listview_dialog,
						null);
				final ListView listView = (ListView) layout
						.findViewById(R.id.ListView01);
				final Gallery g = (Gallery) layout.findViewById(R.id.gallery);
				String[] categoryArray = getResources().getStringArray(
						R.array.constant_category);
				// The gallery shows the category names; getZoomFactor passes the smaller screen
				// dimension.
				g.setAdapter(new ImageAdapter(HelloWorldActivity.this,
						categoryArray, getZoomFactor()));
				SharedPreferences uiState = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
				// Reopens at the last category used; the listener set below fills the list when
				// the gallery reports its selection.
				constantCategoryPosition = uiState.getInt("constantCategoryPosition",0);
				g.setSelection(constantCategoryPosition);

				// One row of constants per category, indexed by gallery position.
				final MyConstant[][] myConstantTwoDimensionArray = Common
						.getMyConstantTwoDimensionArray(HelloWorldActivity.this);
				g
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							public void onItemSelected(AdapterView<?> parent,
									View v, int position, long id) {
								// Also stored so saveConstantListViewPosition can persist it.
								constantCategoryPosition = position;
								LinearLayout layout = (LinearLayout) v;
								TextView tv = (TextView) layout
										.findViewById(R.id.gallery_textview);
								tv
										.setBackgroundDrawable(getResources()
												.getDrawable(
														R.drawable.button_gallery_text1));
								// The selected tab gets the first background with black text, and
								// every other visible tab the second background with white text.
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

								// Also replaces the static myConstantArray shared through the
								// class.
								myConstantArray = myConstantTwoDimensionArray[position];

								ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

								for (int i = 0; i < myConstantArray.length; i++) {
									HashMap<String, Object> map = new HashMap<String, Object>();
									// Each row shows the constant's name as title and its value
									// and unit, rendered through Html.fromHtml, as text.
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
								
								// Restores the first visible row saved by the save methods, for the
								// first category shown after the dialog opens; a later category
								// starts at the top. A stored index greater than the array length
								// falls back to the top.
								if(isFirstRun){
									SharedPreferences uiState2 = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
									int position2 = uiState2.getInt("constantListPosition", 0);
									// An index above the array length falls back to the top.
									if(myConstantArray != null && position2 > myConstantArray.length){
										position2 = 0;
									}
									listView.setSelection(position2);
									isFirstRun = false;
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
				// Cancelling saves the category and scroll position and allows the dialog to be
				// opened again.
				builder.setOnCancelListener(new OnCancelListener() {
					public void onCancel(DialogInterface di) {
						saveConstantListViewPosition(listView);
						isConstantListViewshow = false;
					}
				});

				final AlertDialog alertDialog = builder.create();

				listView.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int which, long arg3) {
						saveConstantListViewPosition(listView);
						isConstantListViewshow = false;
						// The gallery's selected position and the row clicked pick the constant;
						// its code, not its value, is inserted.
						int galleryPosition = g.getSelectedItemPosition();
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
						case OnScrollListener.SCROLL_STATE_IDLE:
							// The position is saved each time scrolling comes to rest.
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

				alertDialog.getWindow().setGravity(Gravity.TOP);

				alertDialog.show();
			}
		}

		/**
		 * 保存常数列表当前位置
		 * @param listView 常数ListView控件
		 */
		public void saveConstantListViewPosition(ListView listView){
			// Saves the first visible row along with the current category, in the private
			// preferences the dialog reads at opening.
			int position = listView.getFirstVisiblePosition();
			SharedPreferences uiState = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
			SharedPreferences.Editor editor = uiState.edit();
			System.out.println("保存常量分类位置 = " + constantCategoryPosition);
			editor.putInt("constantCategoryPosition", constantCategoryPosition);
			editor.putInt("constantListPosition", position);
			editor.commit();
		}
	}

	/** ( */
	class Button24Listener implements OnClickListener {

		public void onClick(View v) {
			// The cursor lands between the parentheses: offset 1 in "()".
			String text = "()";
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

	/** 复制 */
	class Button27Listener implements OnClickListener {

		/**
		 * copy picks the number around the cursor; the tap sound plays whether or not anything was
		 * copied.
		 */
		public void onClick(View v) {
			copy();
			playSound(soundTap);
		}

	}

	/** 清空 */
	class Button28Listener implements OnClickListener {

		/**
		 * Clearing is one history entry, so undo brings the text back.
		 */
		public void onClick(View v) {
			clearButtonPressed();
			playSound(soundClear);
		}

	}

	/** 函数 */
	class Button29Listener implements OnClickListener {
		/**
		 * Set at each opening, like the constant button's flag.
		 */
		boolean isFirstRun = true;
		public void onClick(View v) {
			playSound(soundTap);
			// Opens the function dialog only when it is not already showing; the guard is cleared
			// on cancel or item click.
			if (isFunctionListViewshow == false) {
				isFunctionListViewshow = true;
				isFirstRun = true;
				// One row of built-in functions per category; gallery position p uses row p - 1,
				// because position 0 is the user's own functions.
				final MyFunction[][] myFunctionTwoDimensionArray = Common
						.getMyFunctionTwoDimensionArray(HelloWorldActivity.this);
				final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View layout = inflater.inflate(R.layout.listview_dialog,
						null);
				final ListView listView = (ListView) layout
						.findViewById(R.id.ListView01);

				// 加载用户自定义函数
				String packageName = getPackageName();
				String xmlFilePath = "/data/data/" + packageName + "/XmlFiles";
				String xmlFileName = "functions.xml";
				XmlOperate xmlOperate = new XmlOperate(xmlFilePath, xmlFileName);
				// User-defined functions are read from functions.xml each time the dialog opens.
				final List<DefinedFunction> functionList = xmlOperate.getFunctions();

				final Gallery g = (Gallery) layout.findViewById(R.id.gallery);
				String[] categoryArray = getResources().getStringArray(
						R.array.function_category);
				g.setAdapter(new ImageAdapter(HelloWorldActivity.this,
						categoryArray, getZoomFactor()));
				SharedPreferences uiState = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
				functionCategoryPosition = uiState.getInt("functionCategoryPosition",0);
				g.setSelection(functionCategoryPosition);

				g
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							public void onItemSelected(AdapterView<?> parent,
									View v, int position, long id) {
								// Also stored so saveFunctionListViewPosition can persist it.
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
								// Position 0 lists user functions as name, remark, and name =
								// expression.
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
									// Other positions list built-in functions with formula,
									// description and a localized example prefix before the usage.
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
									// The bound is the number of rows in the category shown.
									if(position2 > listItem.size()){
										// An index above the row count falls back to the top.
										position2 = 0;
									}
									listView.setSelection(position2);
									isFirstRun = false;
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
						saveFunctionListViewPosition(listView);
						isFunctionListViewshow = false;
					}
				});

				final AlertDialog alertDialog = builder.create();

				listView.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int which, long arg3) {
						saveFunctionListViewPosition(listView);
						isFunctionListViewshow = false;
						int galleryPosition = g.getSelectedItemPosition();
						// Builds an empty call for a user function: "avg(x,y,z)" splits into "avg"
						// and "x,y,z)", three parameters give two commas, "avg(,,)" is inserted
						// and offset 4 puts the cursor after the parenthesis. The stored name must
						// contain "(".
						if(galleryPosition == 0){
							DefinedFunction definedFunction = functionList.get(which);
							String functionNameWithComma = definedFunction.getFunctionName();
							String[] temp = functionNameWithComma.split("\\(");
							String[] temp2 = temp[1].replace(")", "").split(",");
							String commas = "";
							for(int i=0;i<temp2.length-1;i++){
								commas += ",";
							}
							String functionName = temp[0] + "(" + commas + ")";
							addStrToText(functionName,temp[0].length()+1);
							alertDialog.dismiss();
						}else{
							MyFunction function = myFunctionTwoDimensionArray[galleryPosition-1][which];
							// Each built-in code inserts the name with empty parentheses, or with
							// a comma for two arguments, and puts the cursor after "("; a code
							// with no case inserts nothing and leaves the dialog open.
							switch (function.code) {
							case Constant.ABS:
								addStrToText("abs()",4);
								alertDialog.dismiss();
								break;
							case Constant.ACOS:
								addStrToText("acos()",5);
								alertDialog.dismiss();
								break;
							case Constant.ACOSR:
								addStrToText("acosr()",6);
								alertDialog.dismiss();
								break;
							case Constant.ASIN:
								addStrToText("asin()",5);
								alertDialog.dismiss();
								break;
							case Constant.ASINR:
								addStrToText("asinr()",6);
								alertDialog.dismiss();
								break;
							case Constant.ATAN:
								addStrToText("atan()",5);
								alertDialog.dismiss();
								break;
							case Constant.ATANR:
								addStrToText("atanr()",6);
								alertDialog.dismiss();
								break;
							case Constant.ATAN2:
								// Offset 6 puts the cursor between "(" and the comma, ready for
								// the first argument.
								addStrToText("atan2(,)",6);
								alertDialog.dismiss();
								break;
							case Constant.CBRT:
								addStrToText("cbrt()",5);
								alertDialog.dismiss();
								break;
							case Constant.CEIL:
								addStrToText("ceil()",5);
								alertDialog.dismiss();
								break;
							case Constant.COS:
								addStrToText("cos()",4);
								alertDialog.dismiss();
								break;
							case Constant.COSR:
								addStrToText("cosr()",5);
								alertDialog.dismiss();
								break;
							case Constant.COSH:
								addStrToText("cosh()",5);
								alertDialog.dismiss();
								break;
							case Constant.EXP:
								addStrToText("exp()",4);
								alertDialog.dismiss();
								break;
							case Constant.EXPM1:
								addStrToText("expm1()",6);
								alertDialog.dismiss();
								break;
							case Constant.FLOOR:
								addStrToText("floor()",6);
								alertDialog.dismiss();
								break;
							case Constant.HYPOT:
								addStrToText("hypot(,)",6);
								alertDialog.dismiss();
								break;
							case Constant.IEEE_REMAINDER:
								// "IEEEremainder(" is 14 characters, so the cursor lands before
								// the comma.
								addStrToText("IEEEremainder(,)",14);
								alertDialog.dismiss();
								break;
							case Constant.LN:
								addStrToText("ln()",3);
								alertDialog.dismiss();
								break;
							case Constant.LG:
								addStrToText("lg()",3);
								alertDialog.dismiss();
								break;
							case Constant.LOG:
								addStrToText("log(,)",4);
								alertDialog.dismiss();
								break;
							case Constant.LOG2:
								addStrToText("log2()",5);
								alertDialog.dismiss();
								break;
							case Constant.LOG1P:
								addStrToText("log1p()",6);
								alertDialog.dismiss();
								break;
							case Constant.MAX:
								addStrToText("max(,)",4);
								alertDialog.dismiss();
								break;
							case Constant.MIN:
								addStrToText("min(,)",4);
								alertDialog.dismiss();
								break;
							case Constant.POW:
								addStrToText("pow(,)",4);
								alertDialog.dismiss();
								break;
							case Constant.QUO:
								addStrToText("quo(,)",4);
								alertDialog.dismiss();
								break;
							case Constant.RANDOM:
								// No offset here, so the cursor ends after the closing parenthesis
								// and no argument is expected.
								addStrToText("random()");
								alertDialog.dismiss();
								break;
							case Constant.REM:
								addStrToText("rem(,)",4);
								alertDialog.dismiss();
								break;
							case Constant.ROUND:
								addStrToText("round()",6);
								alertDialog.dismiss();
								break;
							case Constant.SIGNUM:
								addStrToText("signum()",7);
								alertDialog.dismiss();
								break;
							case Constant.SIN:
								addStrToText("sin()",4);
								alertDialog.dismiss();
								break;
							case Constant.SINR:
								addStrToText("sinr()",5);
								alertDialog.dismiss();
								break;
							case Constant.SINH:
								addStrToText("sinh()",5);
								alertDialog.dismiss();
								break;
							case Constant.SQRT:
								addStrToText("sqrt()",5);
								alertDialog.dismiss();
								break;
							case Constant.TAN:
								addStrToText("tan()",4);
								alertDialog.dismiss();
								break;
							case Constant.TANR:
								addStrToText("tanr()",5);
								alertDialog.dismiss();
								break;
							case Constant.TANH:
								addStrToText("tanh()",5);
								alertDialog.dismiss();
								break;
							case Constant.TO_DEGREES:
								addStrToText("toDegrees()",10);
								alertDialog.dismiss();
								break;
							case Constant.TO_RADIANS:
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
						case OnScrollListener.SCROLL_STATE_IDLE:
							// The function list position is saved each time scrolling stops.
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
		// Saves the first visible row and category in the private preferences that the dialog
		// reads at opening.
		int position = listView.getFirstVisiblePosition();
		SharedPreferences uiState = getPreferences(HelloWorldActivity.this.MODE_PRIVATE);
		SharedPreferences.Editor editor = uiState.edit();
		editor.putInt("functionCategoryPosition", functionCategoryPosition);
		editor.putInt("functionListPosition", position);
		editor.commit();
	}	
	}

	class Button30Listener implements View.OnClickListener {
		public void onClick(View v) {
			// No sound here; readResult decides what is played for the result.
			equalButtonPressed();
		}
	}

	class Button31Listener implements View.OnClickListener {
		public void onClick(View v) {
			// Replays one undone entry, if any, and plays the tap sound either way.
			redo();

			playSound(soundTap);
		}
	}

	class Button32Listener implements View.OnClickListener {
		public void onClick(View v) {
			// In portrait this key cycles the UI style; in landscape it opens the decimal
			// precision choice.
			Configuration cf = getResources().getConfiguration();
			int ori = cf.orientation;
			if (ori == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
				SharedPreferences userInterface = getPreferences(MODE_PRIVATE);
				int uiStyle = userInterface.getInt("uiStyle", Constant.UiStyle1);

				SharedPreferences.Editor uiStyleEditor = userInterface.edit();
				// The cycle runs style 1 to 2 to 3 and back to 1, saving the new style and
				// switching the visibility and arrow to match.
				if (uiStyle == Constant.UiStyle1) {
					myViewFlipperLinearLayout.setVisibility(View.GONE);
					linearLayoutMain1.setVisibility(LinearLayout.VISIBLE);
					uiStyleEditor.putInt("uiStyle", Constant.UiStyle2);
					button32.setText("︾");
				} else if (uiStyle == Constant.UiStyle2) {
					myViewFlipperLinearLayout.setVisibility(View.GONE);
					linearLayoutMain1.setVisibility(LinearLayout.GONE);
					uiStyleEditor.putInt("uiStyle", Constant.UiStyle3);
					button32.setText("︽");
				} else {
					myViewFlipperLinearLayout.setVisibility(View.VISIBLE);
					linearLayoutMain1.setVisibility(LinearLayout.VISIBLE);
					uiStyleEditor.putInt("uiStyle", Constant.UiStyle1);
					button32.setText("︾");
				}
				uiStyleEditor.commit();
			} else {// 横屏
				Resources res = getResources();
				button32.setText(res.getString(R.string.precision));
				// The chosen entry string itself is stored as the precision setting, not its
				// index.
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
										SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(HelloWorldActivity.this);
										SharedPreferences.Editor userInterfaceEditor = SP.edit();

										userInterfaceEditor.putString("decimal_place_list_preference", array[which]);
										userInterfaceEditor.commit();

										// Dismissed through the field, which was assigned when the
										// dialog was built, before any item can be clicked.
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
			// Offers three items: save the current text, open the text history, or back, which
			// only closes the menu.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					HelloWorldActivity.this);
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					// 创建/data/data/your package name/XmlFiles/操作texts.xml文件
					String myPackageName = getPackageName();
					String myFilePath = "/data/data/" + myPackageName + "/XmlFiles";
					String myFileName = "texts.xml";
					final XmlOperate xmlOperator = new XmlOperate(myFilePath,myFileName);
					// The texts file is created, if needed, before either action uses it.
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
						// The name field starts with the untitled label.
						et.setText(res.getString(R.string.untitled));

						// 弹出对话框
						AlertDialog.Builder builder = new AlertDialog.Builder(HelloWorldActivity.this);
						builder.setView(layout);
						builder.setPositiveButton(res.getString(R.string.save),
							new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Saved with the current time, the typed name, the whole text and
								// an empty remark.
								String createTime = Constant.standardDateFormat
										.format(new Date());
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
						// The history dialog sizes its parts from the screen height.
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

						// For a 1280 px tall portrait screen: text 320 px, list 640 px, buttons
						// 128 px; in landscape the list gets 45% and the buttons 15%.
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

						// The list is reloaded from the file, so rows match the file's current
						// order.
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

						// The adapter uses myTextList directly; row positions index into it.
						MyListviewAdapter myListviewAdapter=new MyListviewAdapter(myTextList);
						listView.setAdapter(myListviewAdapter);

						listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

						// 把第一条记录(若果有的话)显示在EditText中
						textHistoryListviewChoosedPosition = 0;
						if (myTextList != null && myTextList.size() > 0) {
							savedText.setText(myTextList.get(0).getSavedText());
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
														clearButtonPressed();
														// Clears and then inserts the chosen text, each as
														// its own history entry, so two undos return to the
														// previous text.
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
														// Deletes by list position, then reloads the list
														// and selects the first record again.
														xmlOperator.deleteTextByPosition(textHistoryListviewChoosedPosition);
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
								// Export needs mounted external storage; otherwise only a toast
								// appears.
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
													// The failure toast comes from backupXmlFileToDisk
													// itself; success shows its own toast here.
													if (backupXmlFileToDisk("texts.xml")) {
														Toast.makeText(HelloWorldActivity.this,
																res.getString(R.string.texts_export_success),
																Toast.LENGTH_SHORT).show();
													}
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
									// The same backup folder that export writes to.
									String fromFilePath = SdCardPath + "/IdeaCalc-backup";
									String fileName = "texts.xml";
									File file = new File(fromFilePath + "/" + fileName);
									// A missing file only produces a toast; no confirmation is
									// asked.
									if (!file.exists()) {
										Toast.makeText(HelloWorldActivity.this,
												res.getString(R.string.text_xml_file_not_exist),
												Toast.LENGTH_SHORT).show();
										return;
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
															try {
																// 指定导入文件夹
																String SdCardPath = Environment.getExternalStorageDirectory().getPath();
																String myPackageName = getPackageName();
																String fromFilePath = SdCardPath + "/IdeaCalc-backup";
																String toFilePath = "/data/data/" + myPackageName + "/XmlFiles";
																String fileName = "texts.xml";

																XmlOperate fromOperator = new XmlOperate(fromFilePath, fileName);
																XmlOperate toOperator = new XmlOperate(toFilePath, fileName);

																// A null list means nothing could be read, which
																// shows the empty-file toast.
																List<XmlText> textList = fromOperator.getXmlTexts();

																if (textList != null) {// 对于不为空的List进行导入
																	Collections.reverse(textList);
																	// 将XmlText保存到本地xml文件
																	for (XmlText text : textList) {
																		// Each imported entry keeps its original time, name,
																		// text and remark; the list was reversed before this
																		// loop.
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
								// Tapping a row selects it for read and delete and shows its text;
								// the radio buttons follow when the rows are redrawn.
								textHistoryListviewChoosedPosition=position;
								savedText.setText(myTextList.get(position).getSavedText());
							}
						});

						textHistoryDialog.show();
					}
				}
			};


			Resources res = getResources();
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

			// The conversion screen's result is handled with the unit conversion's request code.
			intent.setClass(HelloWorldActivity.this, HexConvActivity.class);
			// HexConvActivity returns on the same request code as the unit conversion.
			startActivityForResult(intent, Constant.HELLO_WORLD_ACTIVITY_REQUEST_CODE_1);

			playSound(soundTap);
		}
	}

	class MyListviewAdapter extends BaseAdapter {
		/**
		 * The adapter keeps its own reference to the list it was built with, separate from the
		 * activity field of the same name.
		 */
		List<XmlText> myTextList;
		ListViewHolder1 holder;
		int selectedButtonId = -1;

		public MyListviewAdapter(List<XmlText> xmlTextList) {
			this.myTextList = xmlTextList;
		}

		@Override
		public int getCount() {

			// A null or empty list shows no rows.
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

			// A recycled row keeps its holder in the tag, so findViewById runs only for new rows.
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

				convertView.setTag(holder);

			} else {
				holder = (ListViewHolder1) convertView.getTag();
			}

			holder.textView1.setText(this.myTextList.get(position).getName());
			holder.textView2.setText(this.myTextList.get(position)
					.getCreateTime());

			// The radio button is checked only for the row the activity holds as selected.
			if (position == textHistoryListviewChoosedPosition) {
				holder.radioButton.setChecked(true);
			} else {
				holder.radioButton.setChecked(false);
			}

			return convertView;
		}
	}

	class ListViewHolder1 {
		/**
		 * Views of one history row: name, creation time and selection mark.
		 */
		TextView textView1;
		TextView textView2;
		RadioButton radioButton;
	}

	class MyTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {

			// Rereads the hint setting on every change, so a setting change takes effect at the
			// next edit.
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(HelloWorldActivity.this);
			isDisplayTextHint = sharedPreferences.getBoolean(
					"display_text_hint_check_box", true);

			if (isDisplayTextHint && hintsArray != null
			) {
				// Only an empty field gets a new hint; hintCount is static, so the cycle continues
				// across activity instances and wraps, for three hints, as 0, 1, 2, 0.
				if (text.getText().toString().equals("")) {

					// Hints are parsed as HTML, so markup in the strings is rendered.
					text.setHint(Html.fromHtml(hintsArray[hintCount]));
					hintCount++;
					if (hintCount >= hintsLength) {
						hintCount = 0;
					}

				}
			} else {
				// With hints off, the hint is cleared on every change.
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

			// Shows the selected item's string in a long toast.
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

			// The digit comes from the label set by the key-order setting.
			String s = button3.getText().toString();
			addStrToText(s);
			playSoundDigtal(s);
		}
	}

	class Button4Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			// Pastes only the in-app copy from copy(), not the system clipboard; with nothing
			// copied yet a toast says so.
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

			// Deletes one character through the history, so it can be undone.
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

				// The first line starting beyond the cursor means the cursor is on the line before
				// it, whose start was already stored.
				if (totalNum > index) {
					String s = stringArray[i - 1];
					lineNum = i - 1;
					break;
				}

				stringLineStartNumber[i] = totalNum;

			}

			// Not found: the cursor is on the last line.
			if (i >= stringArray.length && stringArray.length > 0) {
				String s = stringArray[stringArray.length - 1];
				lineNum = stringArray.length - 1;
			}

			int startPos = stringLineStartNumber[lineNum];
			// At the line's start there is nothing to delete; otherwise the deletion is one
			// history entry.
			if (index > startPos) {
				delStrFromText(startPos, index);
			}

			// Returning true consumes the long press, so no click follows it.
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
			// Moves the cursor one place left unless it is at the start; the tap sound plays
			// either way.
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
			// Each stored value defaults to "0".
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

										// Checked from Z up to X, so when several values are
										// invalid the message names the earliest of X, Y and Z.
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

										// Common.isDouble decides what counts as a valid number.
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
											// The values are saved only when all three are valid.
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

									// Restores the flag, which a failed OK may have set false, so
									// the dialog can close.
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

							// Cancelling also restores the flag so the dialog can close.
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
			// The cursor goes between the parentheses, offset 4 in "sin()".
			addStrToText("sin()", 4);
			playSound(soundTap);

		}
	}

	class Button37Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {
			// Offset 4 places the cursor inside "cos()".
			addStrToText("cos()", 4);
			playSound(soundTap);
		}
	}

	class Button38Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {
			// Offset 4 places the cursor inside "tan()".
			addStrToText("tan()", 4);
			playSound(soundTap);
		}
	}

	class Button39Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			// Offset 3 places the cursor inside "lg()".
			addStrToText("lg()", 3);
			playSound(soundTap);
		}
	}

	class Button40Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			// Offset 3 places the cursor inside "ln()".
			addStrToText("ln()", 3);
			playSound(soundTap);
		}
	}

	class Button41Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			// Offset 5 places the cursor inside "asin()".
			addStrToText("asin()", 5);
			playSound(soundTap);
		}
	}

	class Button42Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			// Offset 5 places the cursor inside "acos()".
			addStrToText("acos()", 5);
			playSound(soundTap);
		}
	}

	class Button43Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			// Offset 5 places the cursor inside "atan()".
			addStrToText("atan()", 5);
			playSound(soundTap);
		}
	}

	class Button44Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			// Inserts a power-of-ten prefix; the user types the exponent next.
			addStrToText("10^");
			playSound(soundTap);
		}
	}


	class Button45Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			// Inserts e with a power sign; the exponent follows.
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

			// Inserts E, which copy() treats as part of a number when a digit or minus sign
			// follows it.
			addStrToText("E");
			playSound(soundTap);
		}
	}


	class Button49Listener implements View.OnClickListener {
		@Override
		public void onClick(View ev) {

			// Inserted with the blue operator colour by addSpanToText.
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

			// A lone bracket, unlike the paired "()" key, so the cursor ends after it.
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

			// Inserts the letter X; the Button35 dialog edits the stored x_value, y_value and
			// z_value.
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

	class CheckUpdateHandler extends Handler {
		public CheckUpdateHandler() {
		}

		@Override
		public void handleMessage(Message msg) {

			// Runs on the main thread, where the dialog and toasts below can be shown.
			Resources re = getResources();

			try {
				// Checks the interrupted flag of the handling thread, which is the main thread.
				if (!Thread.currentThread().isInterrupted()) {

					UpdateInfomation updateInfomation = (UpdateInfomation) msg.obj;

					if (updateInfomation != null) {

						// Compared with versionName by string equality, so any difference, newer
						// or older, counts as an update.
						String version = updateInfomation.getVersion();

						if (version.equals(getVersion())) {

							// The automatic check, what = 0, says nothing when already up to date.
							if (msg.what == 1) {

								Toast.makeText(HelloWorldActivity.this,
										re.getString(R.string.latest_version),
										Toast.LENGTH_SHORT).show();

							}

						} else {
							// After the dialog is shown, the current time is stored so the
							// automatic check waits for the next period.
							showUpdateDialog(updateInfomation);

							SharedPreferences preference = getPreferences(MODE_PRIVATE);
							SharedPreferences.Editor editor = preference.edit();
							long nowTime = new Date().getTime();
							editor.putLong("lastUpdateCheckTime", nowTime);
							editor.commit();
						}

					} else {

						// A null result means the fetch or parse failed; only a manual check
						// reports it.
						if (msg.what == 1) {
							Toast.makeText(HelloWorldActivity.this,
									re.getString(R.string.connect_failed),
									Toast.LENGTH_SHORT).show();

						}
					}

				}

				// Exceptions, such as a missing version string, are printed and otherwise ignored.
				super.handleMessage(msg);

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	class SoundHandler extends Handler {
		public SoundHandler() {
		}

		public SoundHandler(Looper looper) {
			super(looper);
		}

		/**
		 * Ignores every message it receives.
		 */
		@Override
		public void handleMessage(Message msg) {
		}
	}
}
