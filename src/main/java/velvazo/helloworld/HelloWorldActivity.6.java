package velvazo.helloworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HelloWorldActivity extends Activity {
    public MyEditText text;
    public MyButton button1;
    public MyButton button2;
    public MyButton button3;
    public MyButton button6;
    public MyButton button7;
    public MyButton button8;
    public MyButton button11;
    public MyButton button12;
    public MyButton button13;
    public MyButton button14;
    public MyButton button15;
    public MyButton button19; /*multiply and minus*/
    public MyButton button20; /*add and divide*/
    public MyButton button32;
    int soundTap;
    int soundE;
    int soundDivide;
    int soundMinus;
    int sound0;
    int sound1;
    int sound2;
    int sound3;
    int sound4;
    int sound5;
    int sound6;
    int sound7;
    int sound8;
    int sound9;
    int soundPoint;
    int soundPlus;
    int soundMultiply;
    Boolean isOneToNineInReverse;
    Boolean isPlusMinusMultiplyDivideInReverse;
    Boolean isMulDivReplace;
    Boolean isKeepScreenOn;

    private void holdDialog(DialogInterface dialog, boolean flag) {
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
        char temp;
        int  len = a.length - 1;
        for (int i = 0; len > i * 2; i++) {
            temp = a[i];
            a[i] = a[len - i];
            a[len - i] = temp;
        }
    }

    public Integer getSoundByChar(char ch) {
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
        getResources().getConfiguration();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    //Menu and Dialog functions
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
        Intent intent = new Intent();
        switch(item.getItemId()) {
        case Menu.FIRST:
            intent.setClass(HelloWorldActivity.this, UnitConvActivity.class);
              // Begin the activity
            startActivityForResult(intent, 1);
            break;
        case Menu.FIRST+1:
            intent.setClass(HelloWorldActivity.this, CurrencyConvActivity.class);
              // Begin the activity
            startActivityForResult(intent, 2);
            break;
        case Menu.FIRST+2:
            intent.setClass(HelloWorldActivity.this, UserDefineActivity.class);
              // Begin the activity
            startActivityForResult(intent, 5);
            break;
        case Menu.FIRST+3:
            intent.setClass(HelloWorldActivity.this, SettingActivity.class);
            startActivityForResult(intent, 3);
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
        return true;
    }
    public void updateHint() {
        LayoutInflater factory= (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.about, null);
        WebView webView = (WebView)view.findViewById(R.id.aboutwebview);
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
        ConnectivityManager connManager = (ConnectivityManager) HelloWorldActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connManager.getActiveNetworkInfo();
        if (networkinfo == null || !networkinfo.isAvailable()) {
            return false;
        }
        return true;
    }
    public void update() {
        if(isGoodNet()) {
            new CheckUpdateTask(1).execute();
        } else {
            new AlertDialog.Builder(HelloWorldActivity.this)
            .setMessage(R.string.no_available_network)
            .setPositiveButton(R.string.network_setting,new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton){
                    Intent wifiSettingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
                    HelloWorldActivity.this.startActivityForResult(wifiSettingsIntent,0);
                }
            })
            .setNegativeButton(R.string.cancel,null)
            .show();
        }
    }
    public String getVersion() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(),0);
        return packageInfo.versionName;
    }
    private void showUpdateDialog(final UpdateInfomation updateInfo) {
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
                          intent.setData(Uri.parse(updateInfo.getDownloadUrl()));
                          intent.setAction(intent.ACTION_VIEW);
                          intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                          startActivity(intent);
                          try {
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
                }).setNegativeButton(res.getString(R.string.cancel),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                      }
                }).create();
        ad.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        text.getText().toString();
        Editable eb = text.getText();
        int selectStart = text.getSelectionStart();
        int selectEnd = text.getSelectionEnd();
        float textSize = text.getTextSize();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        isKeepScreenOn = settings.getBoolean("keep_screen_on_check_box",false);
        if(isKeepScreenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.main);
        findViews();
        setListeners();
        Configuration cf = getResources().getConfiguration(); //get the configuration information
        int ori = cf.orientation; //get the orientation
        if(ori == cf.ORIENTATION_LANDSCAPE) { // Land scape
            System.out.println("横屏");
                /*Recovery from setting preference*/
            isOneToNineInReverse = settings.getBoolean("one_to_nine_in_reverse_check_box",false);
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
            Resources res = getResources();
            button32.setText(res.getString(R.string.precision));
        } else if (ori == cf.ORIENTATION_PORTRAIT) {
            System.out.println("竖屏");
                /*Recovery from setting preference*/
            isOneToNineInReverse = settings.getBoolean("one_to_nine_in_reverse_check_box",false);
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
            SharedPreferences uiState = getPreferences(0);
            int uiStyle = uiState.getInt("uiStyle", 0);
            uiState.edit();
            if(uiStyle == 0) {
                button32.setText("\ufe3e");
            } else if (uiStyle == 1) {
                button32.setText("\ufe3e");
            } else {
                button32.setText("\ufe3d");
            }
        }
        text.setText(eb); //recovery the content which input before
        text.setSelection(selectStart,selectEnd);
        text.requestFocus();
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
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
        if(keyCode == KeyEvent.KEYCODE_BACK){//if key code is return
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            Boolean isExitWithNoPrompt = settings.getBoolean("exit_with_no_prompt_check_box",false);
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
        return super.onKeyDown(keyCode, event);
    }

    public String getLocaleLanguage(){
        Locale l = Locale.getDefault();
        return String.format("%s-%s", l.getLanguage(),l.getCountry());
    };
    public void about() {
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
        SharedPreferences uiState = getPreferences(0);
        uiState.getBoolean("auto_save_text_check_box",true);
        
        // Save the text and its font size in the activity preferences.
        SharedPreferences.Editor editor = uiState.edit();
        editor.putString("savedText", text.getText().toString());
        editor.putFloat("savedTextFontSize", text.getTextSize());
        
        // Commit changes
        editor.commit();
        finish();
        System.exit(0);
    }
    class Button10Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int index = text.getSelectionStart();
            if(index<text.length()) {
                    text.setSelection(index+1);
            }
            playSound(soundTap);
        }
     }
	  class Button11Listener implements View.OnClickListener {
	     @Override
	     public void onClick(View v) {
	        String str = button11.getText().toString();
	        addStrToText(str);
	        playSoundDigtal(str);
	     }
	  }
	  class Button12Listener implements View.OnClickListener {
	     @Override
	     public void onClick(View v) {
	        String str = button12.getText().toString();
	        addStrToText(str);
	        playSoundDigtal(str);
	     }
	  }
	  class Button13Listener implements View.OnClickListener {
	     @Override
	     public void onClick(View v) {
	        String str = button13.getText().toString();
	        addStrToText(str);
	        playSoundDigtal(str);
	     }
	  }
      class Button14Listener implements View.OnClickListener {
         @Override
         public void onClick(View v) {
            String str = button14.getText().toString();
            addStrToText(str);
            if("+".equals(str)) {
                    playSound(soundPlus);
            } else {
                    playSound(soundDivide);
            }
         }
      }
      class Button15Listener implements View.OnClickListener {
         @Override
         public void onClick(View v) {
            String str = button15.getText().toString();
            addStrToText(str);
            if("-".equals(str)) {
                    playSound(soundMinus);
            } else {
                    playSound(soundMultiply);
            }
         }
      }
          class Button16Listener implements View.OnClickListener {
              @Override
              public void onClick(View v) {
                 	String str = "0";
                	addStrToText(str);
                 	playSoundDigtal(str);
              }
          }
          class Button17Listener implements View.OnClickListener {
              @Override
              public void onClick(View v) {
                 	String str = ".";
                	addStrToText(str);
                 	playSound(soundPoint);
              }
          }
          class Button18Listener implements View.OnClickListener {
              @Override
              public void onClick(View v) {
                 	String str = "\n";
                	addStrToText(str);
                 	playSound(soundTap);
              }
          }
          class Button19Listener implements View.OnClickListener {
              @Override
              public void onClick(View v) {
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
                  String str = button1.getText().toString();
                  addStrToText(str);
                  playSoundDigtal(str);
              }
          }
       class CheckUpdateTask extends AsyncTask{
           int what;
           public CheckUpdateTask(int what) {
               super();
               this.what = what;
           }
            @Override
            protected Object doInBackground(Object... params) {
                Message msg = new Message();
                msg.obj = null;
                try {
                    UpdateInfomation updateInfo = new UpdateInfomation();
                    URL updateServer = new URL("http://updates.example/update/update.xml");
                    HttpURLConnection conn = (HttpURLConnection)updateServer.openConnection();
                    conn.setConnectTimeout(3000);
                    updateInfo = ParseXmlUtils.parseXml(conn.getInputStream());
                    msg.obj = updateInfo;
                    msg.what = what;
                    checkUpdateHandler.sendMessage(msg);
                } catch (Exception e) {
                    checkUpdateHandler.sendMessage(msg);
                    e.printStackTrace();
                }
                return null;
            }         
        }
}
