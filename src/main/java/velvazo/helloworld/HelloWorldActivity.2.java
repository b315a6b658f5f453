package velvazo.helloworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Date;

public class HelloWorldActivity extends Activity {
	float textFontSize;
	public MyEditText text;
	float[] landButtonFontSizeArray=new float[55];
	float[] portButtonFontSizeArray=new float[55];
	public MyButton button1,button2,button3,button6,button7,button8,
		button11,button12,button13,button14,button15,button16,button17,
		button19,button20,button21,button22,button23,button24,button25,
		button29,button30,button32,button33,button34,button35,button36,button37,button38,button39
		,button40,button41,button42,button43,button44,button45,button46,button47,button48,button49,button50,button51,button52,button53,button54,button55;
	public String []hintsArray;
	public int hintsLength;
	boolean isLandInit=true;
	boolean isPortInit=true;
	boolean isConstantListViewshow;
	boolean isFunctionListViewshow;
	Handler checkUpdateHandler;
	class CheckUpdateTask extends AsyncTask {
		int what;
		public CheckUpdateTask(int what) {
			this.what=what;
		}
		/**
		 * Runs off the UI thread. Results reach the UI only through checkUpdateHandler, which must
		 * be assigned before execute().
		 */
		@Override
		protected Object doInBackground(Object... params) {
			// The same Message is sent on success and on failure. On failure obj stays null and
			// what stays 0, so the handler must accept a null obj.
			Message msg=new Message();
			msg.obj=null;
			try {
				UpdateInfomation info=new UpdateInfomation();
				URL url=new URL("https://updates.example/update/update.xml");
				HttpURLConnection conn=(HttpURLConnection) url.openConnection();
				// 3000 ms bounds only the connect phase.
				conn.setConnectTimeout(3000);
				info=ParseXmlUtils.parseXml(conn.getInputStream());
				msg.obj=info;
				msg.what=this.what;
				checkUpdateHandler.sendMessage(msg);
			} catch (Exception e) {
				checkUpdateHandler.sendMessage(msg);
				e.printStackTrace();
				return null;
			}
			return null;		
		}
	}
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
		try{	
			PackageManager pm = getPackageManager();
			// Only the first signer is hashed. The SHA-1 digest of its UTF-8 character form is
			// compared as lowercase hex. Any exception skips the check silently, with no dialog.
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(),PackageManager.GET_SIGNATURES);
			String mySign=pi.signatures[0].toCharsString();
			MessageDigest algorithm = MessageDigest.getInstance("SHA-1");
			algorithm.reset();
			algorithm.update(mySign.getBytes("UTF8"));
			byte[] dataHash = algorithm.digest();
			String hexStr=bytes2HexString(dataHash);
			System.out.println("签名加密为："+hexStr);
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
		System.out.println("button1.getTextSize() = "+button1.getTextSize());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		String strPM = "手机屏幕分辨率为:" + dm.widthPixels + "* " + dm.heightPixels;
		System.out.println(strPM);
		// The text field's base size is captured only on the very first call, while both flags are
		// still true. This check must stay ahead of the two blocks that clear them.
		if(isLandInit&&isPortInit){
			textFontSize=text.getTextSize();
		}
		// Baseline sizes are recorded once, so every later call scales from the unscaled size.
		// Without this, each rotation would multiply an already-scaled size again. Both arrays are
		// filled on the first call from the same current sizes, whatever the orientation. Index
		// N-1 holds buttonN, and slots with no button stay 0.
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

		Configuration cf = this.getResources().getConfiguration();
		int ori = cf.orientation;
		float textZoomFactor;
		if(ori == Configuration.ORIENTATION_LANDSCAPE){
			// Width in inches times 0.3. For example, 1920 px at 480 dpi is 4 in, giving a factor
			// of 1.2. Unit 0 in setTextSize is pixels, the same unit getTextSize returns.
			textZoomFactor=(float) (dm.widthPixels*0.3/dm.densityDpi);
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
			// Portrait uses 0.5 per inch of width. For example, 1080 px at 480 dpi is 2.25 in,
			// giving a factor of 1.125.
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
		// getBoolean returns a primitive, so the boxed value is never null. The setting defaults
		// to on.
		Boolean isUseUserSavedTextFontSize=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("auto_save_text_font_size_check_box", true);
		if(isUseUserSavedTextFontSize!=null&&isUseUserSavedTextFontSize==true){
			// getPreferences(0) is this activity's private file. It is separate from the default
			// shared preferences and from "mySharedPreferences", so each key is read only from the
			// file it is stored in.
			SharedPreferences sp=getPreferences(0);
			// With no saved size, this falls back to the base size scaled for the current width.
			Float savedTextFontSize=sp.getFloat("savedTextFontSize", textFontSize*textZoomFactor);
			text.setTextSize(0,savedTextFontSize);
		}else{
			text.setTextSize(0,textFontSize*textZoomFactor);
		}
	}
	@SuppressWarnings("unchecked")
	public void initOther(){
		vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
		hintsArray=getResources().getStringArray(R.array.hints);
		// The length is cached once, at init, from the hints resource array.
		hintsLength=hintsArray.length;
		isConstantListViewshow=false;
		isFunctionListViewshow=false;
		// Assigned before any CheckUpdateTask starts, because the task posts to this handler.
		checkUpdateHandler=new CheckUpdateHandler();
		new initSoundTask().execute();
		if(isGoodNet()){
			SharedPreferences uiState=this.getPreferences(0);
			long nowTime=new Date().getTime();
			// When no time has been stored, the default equals nowTime, so the equality test below
			// forces a check.
			long lastUpdateCheckTime=uiState.getLong("lastUpdateCheckTime",nowTime);
			// The stored value must be a numeric string, or parseInt throws. "2" is the default
			// when the key is absent.
			int updatePeriodSelectedValue=Integer.parseInt(this.getSharedPreferences("mySharedPreferences", MODE_PRIVATE).getString("update_period_selected_value", "2"));
			// Periods are in milliseconds: 604800000 is 7 days, 1209600000 is 14, 2592000000 is 30
			// and 7776000000 is 90. The last two exceed Integer.MAX_VALUE (2147483647) and need
			// the L suffix. Any unlisted selection keeps the 14-day default.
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
			// A check runs when the period has elapsed or on the first run with no stored time.
			if( (nowTime-lastUpdateCheckTime)>updatePeriodTimeValue ||lastUpdateCheckTime==nowTime){
				new CheckUpdateTask(0).execute();
			}
		}
		// Runs after the update task is queued, so the signature dialog does not wait on the
		// network.
		checkPermission();
	}

	static Vibrator vibrator;

	/**
	 * Produces two lowercase hex digits per byte, so 20 SHA-1 bytes give 40 characters. An empty
	 * array gives "".
	 */
	public static String bytes2HexString(byte[] b) {
		  String ret = "";
		  for (int i = 0; i < b.length; i++) {
		    // Masking with 0xFF stops sign extension. Byte -1 becomes "ff" rather than "ffffffff".
		    String hex = Integer.toHexString(b[i] & 0xFF);
		    // Pads single digits so every byte takes two characters. For example, 0x0a becomes
		    // "0a", not "a".
		    if (hex.length() == 1) {
		      hex = '0' + hex;
		    }
		    ret += hex;
		  }
		  return ret;
	}
}
