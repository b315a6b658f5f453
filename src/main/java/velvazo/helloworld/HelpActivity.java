/*
 * Builds a two-tab help screen whose tabs show the help_tab1 and help_tab2 views from the help
 * layout. It then points each tab's WebView at a bundled HTML page chosen by the default locale.
 */
package velvazo.helloworld;

import android.app.TabActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TabHost;

import java.util.Locale;

/**
 * The help screen: an introduction tab and a guide tab, each an HTML page from the assets, the
 * zh-rCN page under zh-CN.
 */
public class HelpActivity extends TabActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		// The tabs are added after setContentView because the TabHost and both tab contents come
		// from the help layout.
		TabHost tabHost = this.getTabHost();
		Resources res = this.getResources();
		tabHost.addTab(tabHost.newTabSpec("tab1")
				.setIndicator(res.getString(R.string.introduction))
				.setContent(R.id.help_tab1));
		tabHost.addTab(tabHost.newTabSpec("tab2")
				.setIndicator(res.getString(R.string.guide))
				.setContent(R.id.help_tab2));
		Locale l = Locale.getDefault();
		// Joins the language and country, so zh plus CN gives "zh-CN" and loads
		// "introduction-zh-rCN.html". Any other pair, such as zh-TW, gets the plain
		// "introduction.html".
		String suffix = "zh-CN".equals(l.getLanguage() + "-" + l.getCountry()) ? "-zh-rCN.html" : ".html";
		((WebView) findViewById(R.id.helpwebview1)).loadUrl("file:///android_asset/html/introduction" + suffix);
		((WebView) findViewById(R.id.helpwebview2)).loadUrl("file:///android_asset/html/guide" + suffix);
	}
}
