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

public class HelloWorldActivity extends Activity {
	//应用程序参数
	public static int hintCount = 0; //起始提示次数
	public static String[] myConstantsStringArray, myfunctionDescArray = null; //常量或函数字符串数组
	public static MyFunction[] myFunctionArray = null;
	public static MyConstant[] myConstantArray = null;
	/**
	 * This count is static, so it is shared across activity instances.
	 */
	private static int keyBackCount = 0; //连击计数器
	public static int functionCategoryPosition, constantCategoryPosition;
	
    public MyEditText text;// 要编辑的文本域
    public MyImageButton button9, button18, button26, button27, button28, button31, button4, button5, button10;
	public MyButton button1, button2, button3, button6, button7, button8, button11, button12, button13, button14, button15, 
	                button16, button17, button19, button20, button21, button22, button23, button24, button25, 
	                button29, button30, button32, button33, button34, button35, button36, button37, button38, button39, 
	                button40, button41, button42, button43, button44, button45, button46, button47, button48, button49, button50, 
	                button51, button52, button53, button54, button55;
	AlertDialog precisionDialog,symbolDialog;
	LinearLayout linearLayoutMain, linearLayoutMain1, myViewFlipperLinearLayout;
	MyViewFlipper mViewFlipper;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	private String savedText;
	public String[] hintsArray;
	public int hintsLength;
	List<XmlText> myTextList;
    Toast toast;//信息提示
	Boolean isMulDivReplace, isPlusMinusMultiplyDivideInReverse, isOneToNineInReverse, isShowResultInNextLine, isFullScreen, isKeepScreenOn, isDisplayTextHint;//选项：是否将 * 号换成×符号  是否+-*/反向排列  是否1-9反向排列  是否为结果单开一行显示 
	static Vibrator vibrator;  // 震动
	Handler checkUpdateHandler;
	//历史记录链表
	List<EditHistory> editHistoryList = new ArrayList<EditHistory>();
	int textHistoryListviewChoosedPosition;
	int sequenceNo, currentSequenceNo;
	
	boolean isLandInit = true, isPortInit = true;
	boolean isLinearLayoutMainVisible;//控制两个键盘按钮区域的显示与隐藏
	boolean isFunctionListViewshow, isConstantListViewshow; //控制函数列表、常量列表的显示与隐藏
	String myClipBoard;//粘贴板
	float textFontSize;
	/**
	 * There is one slot per button, 55 in all, for each orientation.
	 */
	float[] landButtonFontSizeArray = new float[55], portButtonFontSizeArray = new float[55]; 
	
	MediaPlayer mp;
    //声音控制相关
    public class SoundThread extends Thread{
        List<Integer> soundList;
    	
    	public SoundThread(List<Integer> soundList){
    		this.soundList = soundList;
    	}

    	public void run() {
    		try {
    			// Sounds play one after another on this thread, with a sleep between each, so the
    			// caller is not blocked.
    			for(int i = 0; i < soundList.size(); i++){
    			    Integer sound = soundList.get(i);
    				// Null entries are skipped with no pause, so they do not lengthen the
    				// sequence.
    				if(sound != null){
    				    playResultSound(sound);
    					// The longer pause goes to index 0, not to the first sound that is played.
    					// If entry 0 is null, no 600 ms pause happens.
    					if(i == 0){//结果需要长一点
    					    sleep(600);
    					} else {
    					    // Sounds after the result pause 300 ms for zh-CN and zh-TW, and 400 ms
    					    // for every other language.
    					    if("zh-CN".equals(getLocaleLanguage()) || "zh-TW".equals(getLocaleLanguage())){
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
    SoundThread soundThread;
    //音效 资源
    int sound0, sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8, sound9, sound10, sound11, sound12, sound13, sound14, sound15, 
	    sound16, sound17, sound18, sound19, sound20, sound30, sound40, sound50, sound60, sound70, sound80, sound90, sound100, sound1000,
	    sound1000000, sound1000000000, soundFuhao, soundTap, soundClear, soundEqual, soundBai, soundShi, soundQian, soundPlus, soundMinus, soundMultiply,
	    soundDivide, soundAnd, soundBracket, soundPoint, soundWan, soundYi, soundE, soundFactorial, soundPower, soundRadical, soundPercent;
	SoundPool soundPool;
    /**
     * This flag is set once the sound pool has finished loading.
     */
    public boolean isSoundsLoaded = false;//声音池加载完成与否的标志
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //读取用户设置:
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HelloWorldActivity.this);
		//全屏显示:
		isFullScreen = sharedPreferences.getBoolean("full_screen_check_box", false);
		// Window flags are applied before setContentView so the first layout already uses the
		// chosen screen mode.
		if (isFullScreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // The flag is cleared explicitly rather than left at its default, so turning the
            // option off takes effect.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
		//屏幕常亮:
		isKeepScreenOn = sharedPreferences.getBoolean("keep_screen_on_check_box", false);
		if (isKeepScreenOn) {
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
        // The order matters. init() nulls every view field, so it must run before findViews(), and
        // setListeners() needs the views that findViews() assigns.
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
    	sequenceNo = 0;
    	currentSequenceNo = -1;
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
    	isLinearLayoutMainVisible = true;
    	// The vibrator is static, so every instance of this activity shares the last one assigned.
    	vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }
    
    // 查找各个界面控件
	public void findViews() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HelloWorldActivity.this);// 读取用户设置
		//读取是否记住上次退出前文本
		boolean isSaveTextBeforeExit = sharedPreferences.getBoolean("auto_save_text_check_box", true);
		text = (MyEditText) findViewById(R.id.editText1);// 要编辑的文本域
		System.out.println("isSaveTextBeforeExit = " + isSaveTextBeforeExit);
		// This is the activity's own preferences file, separate from the default shared
		// preferences above. Both savedText and savedVersionCode are stored here.
		SharedPreferences sp1 = HelloWorldActivity.this.getPreferences(MODE_PRIVATE);
		if(isSaveTextBeforeExit){//若需要记住上次退出前文本，则默认会自动恢复
			savedText = sp1.getString("savedText", "");
	        addSpanToText(0, savedText);
	        // Puts the cursor after the restored text, so typing continues at the end.
	        text.setSelection(savedText.length());//将光标移到最后
		} else {
			text.setText("");//否则清除上次退出前文本
		}
		text.addTextChangedListener(new MyTextWatcher());
		//是否显示文本框的提示:
		isDisplayTextHint = sharedPreferences.getBoolean("display_text_hint_check_box", true);
		if(isDisplayTextHint){
			text.setHint(R.string.firstHint);		
		}
        //读取当前版本与上次保存的版本
		int currentVersionCode = 0;
		int savedVersionCode = 0;
		try {
			PackageManager packageManager = getPackageManager(); 
			currentVersionCode = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
			System.out.println("当前版本：" + currentVersionCode);
			savedVersionCode = sp1.getInt("savedVersionCode", 0);
			System.out.println("上次保存版本：" + savedVersionCode);
		}  catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// On a first install the saved code defaults to 0, so any positive versionCode counts as
		// an upgrade and the defaults below are written. If the package lookup fails, both codes
		// stay 0 and this block is skipped.
		if (currentVersionCode > savedVersionCode) {//若版本升级了，则将提示恢复为默认值，重置当前版本code，并重写默认的常量和函数
			updateHint();
			SharedPreferences.Editor sharedata = sp1.edit();
			sharedata.putInt("savedVersionCode", currentVersionCode);
			// The new version code is committed before the XML files are rewritten. If a rewrite
			// below fails, it is not retried on the next launch.
			sharedata.commit();
			// The hint is set here even when the user has turned text hints off.
			text.setHint(R.string.firstHint);
			String packageName = getPackageName();
			// The XML files live under the app's private data directory, which is built from the
			// package name.
			String filePath = "/data/data/" + packageName + "/XmlFiles";
			String constantFileName = "constants.xml";
			String functionFileName = "functions.xml";
			XmlOperate constantXmlOperator = new XmlOperate(filePath, constantFileName);
			XmlOperate functionXmlOperator = new XmlOperate(filePath, functionFileName);
			// Each default is deleted by name and then added again, so an upgrade replaces the
			// stored entry with the value given here.
			constantXmlOperator.deleteConstant("\u03c1");
			constantXmlOperator.deleteConstant("pi");
			constantXmlOperator.addConstant("\u03c1", "1.324719572447460", getResources().getString(R.string.constant2_remark));
			constantXmlOperator.addConstant("pi", "3.14", getResources().getString(R.string.constant1_remark));
			functionXmlOperator.deleteFunction("C(m,n)");
			functionXmlOperator.deleteFunction("P(m,n)");
			functionXmlOperator.deleteFunction("avg(x,y,z)");
			functionXmlOperator.deleteFunction("cot(x)");
			functionXmlOperator.deleteFunction("sec(x)");
			functionXmlOperator.deleteFunction("csc(x)");
			functionXmlOperator.addFunction("C(m,n)", "n!/(m!(n-m)!)", getResources().getString(R.string.function6_remark));
			functionXmlOperator.addFunction("P(m,n)", "n!/(n-m)!", getResources().getString(R.string.function5_remark));
			functionXmlOperator.addFunction("avg(x,y,z)", "(x+y+z)/3", getResources().getString(R.string.function4_remark));
			functionXmlOperator.addFunction("cot(x)", "1/tan(x)", getResources().getString(R.string.function3_remark));
			functionXmlOperator.addFunction("sec(x)", "1/cos(x)", getResources().getString(R.string.function2_remark));
			functionXmlOperator.addFunction("csc(x)", "1/sin(x)", getResources().getString(R.string.function1_remark));
		}

        //各按钮分别作为布局中资源的引用
		button1 = (MyButton) findViewById(R.id.button1);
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
    	linearLayoutMain = (LinearLayout) findViewById(R.id.linearLayoutMain);
    	linearLayoutMain1 = (LinearLayout) findViewById(R.id.linearLayoutMain1);
    	myViewFlipperLinearLayout = (LinearLayout) findViewById(R.id.myViewFlipperLinearLayout); //键盘所处layout
		
		//调节按键字体大小
		adjustFontSize();
	}

}
