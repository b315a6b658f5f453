package velvazo.helloworld;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import java.util.Date;

/*
 * 计算器主activity
 */
public class HelloWorldActivity extends Activity {

	//声音
	//sound id
	int sound0;//zero
	
	public MyEditText text;
	
	public MyButton button1,button2,button3,button6,button7,button8,button11,button12,button13,button14,button15,button16;
	public MyButton button17,button19,button20,button21,button22,button23,button24,button25,button30,button34,button35,button36,button37,button38,button39;
	public MyImageButton button18,button27,button28,button26,button31,button4,button5,button9,button10;
	public MyButton button40,button41,button42,button43,button44,button45,button46,button47,button48,button49,button52,button53,button54,button55;
	public MyButton button29,button50,button33,button51,button32;	
	LinearLayout linearLayoutMain,linearLayoutMain1,myViewFlipperLinearLayout;
	/**
	 * This flag must match the real visibility of linearLayoutMain. setLinearLayoutMain and the
	 * double-tap handler keep both in step.
	 */
	boolean isLinearLayoutMainVisible;
	/**
	 * 弹出说明提示
	 */
	Toast toast;
	
	//================================================
	//光标右移一位
	class Button10Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			// This uses the selection start, so a range selection collapses to one past its start.
			int tempPos1=text.getSelectionStart();
			// The bound check keeps the cursor at the end of the text. setSelection past length()
			// would throw IndexOutOfBoundsException.
			if(tempPos1<text.length()) text.setSelection(tempPos1+1);
			
			playSound(soundTap);
		}
	}
	class Button11Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			String temp=button11.getText().toString();
			addStrToText(temp);
			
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
			
			// This button's label is either "+" or the divide sign, so the sound follows the
			// current label rather than a fixed operator.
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
			
			// As with button14, the label is either "-" or the multiply sign, and the sound is
			// chosen from it.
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
			// A literal is used here instead of the button label, unlike the other digit buttons.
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
			String temp="\n";
			addStrToText(temp);
			
			playSound(soundTap);
		}
	}
	
	class Button26Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			undo();
			
			playSound(soundTap);
		}
	}

	/**
	 * 设置竖屏时不同界面样式下主界面显示什么<br>
	 *  0为第1界面，1为第2界面，2为无key盘
	 */
	public void setUiStyle(){
		final Configuration cf = this.getResources().getConfiguration();
		int ori = cf.orientation;
		// Only portrait is handled here. In any other orientation the layouts keep their current
		// visibility and the preference is left as it is.
		if (ori == Configuration.ORIENTATION_PORTRAIT) {
			SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
			
			// The default of 2 means no keypad shows until a style has been saved. Any value other
			// than 0 or 1 falls to the last branch and is written back as 2.
			int key = sharedPreferences.getInt("uiStyle", 2);
			SharedPreferences.Editor editor=sharedPreferences.edit();
			if (key == 0){
				myViewFlipperLinearLayout.setVisibility(View.VISIBLE);
				linearLayoutMain1.setVisibility(View.VISIBLE);
				
				editor.putInt("uiStyle", 0);
				// The arrow on button32 shows which way it will toggle. It points down when the
				// extra panel is visible and up when only the main keypad remains.
				button32.setText("︾");
			}else if (key == 1){
				myViewFlipperLinearLayout.setVisibility(View.GONE);
				linearLayoutMain1.setVisibility(View.VISIBLE);
				
				editor.putInt("uiStyle", 1);
				button32.setText("︾");
			}else{
				myViewFlipperLinearLayout.setVisibility(View.GONE);
				linearLayoutMain1.setVisibility(View.GONE);
				
				editor.putInt("uiStyle", 2);
				button32.setText("︽");
			}
			// commit writes synchronously, so the normalized style is stored before the method
			// returns.
			editor.commit();
		}
		
	}

	public void setListeners(){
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
		
		button5.setOnLongClickListener(new Button5LongClickListener());
		
		//设置界面，可通过方向和state设定
		setLinearLayoutMain();
		// This runs after all listeners are set, because it reads and changes the text of button32
		// and the layout visibility.
		setUiStyle();
		
		//手势，双击显示、隐藏LinearLayoutMain
		final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				super.onDoubleTap(e);
				System.out.println("edittext ondoubletap!");
				
				if(isLinearLayoutMainVisible){
					linearLayoutMain.setVisibility(View.GONE);
					isLinearLayoutMainVisible=false;
					
					// A single Toast is reused, so repeated double taps update one message instead
					// of queuing several.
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
				// Returning false reports the double tap as not handled by this listener.
				return false;
			}
			
		});
		text.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Whatever the detector reports as handled is consumed here and does not reach the
				// EditText's own touch handling.
				return gestureDetector.onTouchEvent(event);
			}
		});
	}
	/**
	 * 设置计算器key盘的显示状态
	 */
	public void setLinearLayoutMain(){
		// This applies the stored flag to the view. Both the flag and the view must stay in
		// agreement.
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
		// The flag is false for the whole load and only turns true after the last id has been
		// assigned. Code that checks it can tell whether the sound ids are ready yet.
		isSoundsLoaded = false;
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Runnable soundRunnable = new Runnable(){
			public void run() {
				Date d1 = new Date();
				System.out.println("声音加载线程开始： " + d1);
				// With a stream limit of 1, only one sample can play at a time, so starting a new
				// key sound may cut off the one still playing.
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
				
				// Only one of the two number-word sets gets loaded, chosen by the locale string.
				// The ids of the other set are never assigned here. R.raw.ten goes to soundShi in
				// the first branch and to sound10 in the second.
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
				isSoundsLoaded = true;
			}
		};
		// run() is called directly, so the Runnable executes on the calling thread and no separate
		// thread is started. initSound does not return until every sample has been queued, and
		// soundThread stays null.
		soundRunnable.run();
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
	
}
