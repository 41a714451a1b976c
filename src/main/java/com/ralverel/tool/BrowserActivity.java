/*
 * Shows one web page under a toolbar, loading the URL passed in the "网址" intent extra. onCreate
 * styles the system bars, sets up the toolbar, then builds a WebPage whose chrome client copies
 * each received page title into the toolbar. Back presses move through the page history before the
 * screen closes. The options menu reloads, copies or opens the web view's current URL, always
 * reaching the view through the DefaultWebCreator behind webPage.
 */
package com.ralverel.tool;

import app.alert.core.TopBanner;
import app.web.core.ChromeClient;
import app.web.core.DefaultWebCreator;
import app.web.core.WebPage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;
import com.gyf.immersionbar.ImmersionBar;

import pro.dxys.ad.AdSdkReward;

public class BrowserActivity extends AppCompatActivity  {

    public Toolbar toolbar;
	public WebPage webPage;
	/**
	 * Built with the activity, but its callback only fires once a page loads, and by then onCreate
	 * has already assigned toolbar.
	 */
	public ChromeClient chromeClient = new ChromeClient()
	{
		@Override
		public void onReceivedTitle(WebView view, String title)
		{
			super.onReceivedTitle(view, title);
			toolbar.setTitle(title);
		}
	};


	@Override
	public void onBackPressed() {
		// When back() reports false, the activity closes instead of staying on the first page.
		if (!webPage.back()) {
			this.finish();
		}
	}
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_browser);
		
		final AdSdkReward _sdk = new AdSdkReward(BrowserActivity.this, null);
		_sdk.show();


		
		ImmersionBar systemBar = ImmersionBar.with(this);
		systemBar.fitsSystemWindows(true);
		systemBar.statusBarColor(R.color.appbarColor);
		systemBar.navigationBarColor(R.color.backgroundColor);
		systemBar.autoDarkModeEnable(true);
		systemBar.statusBarDarkFont(true, 0.2f);
		systemBar.navigationBarDarkIcon(true);
		systemBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		systemBar.init();
	
		

		toolbar = findViewById(R.id.toolbar);
		// Cleared so the toolbar shows nothing until the first page title arrives.
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		//设置返回键可用
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The up arrow closes the screen outright rather than stepping back through page history.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		final LinearLayout layout = (LinearLayout) findViewById(R.id.lin);
		
		WebPage.IndicatorBuilder indicatorBuilder = new WebPage.Builder(this).setParent(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).useIndicator(Color.parseColor("#5187f4"));
		// Set on the builder before create() so the title callback is in place before go() starts
		// loading.
		indicatorBuilder.builder.webChromeClient = chromeClient;
		WebPage.ReadyBuilder readyBuilder = indicatorBuilder.create();
		readyBuilder.ready();
		// webPage is only assigned here, so back presses and menu actions depend on onCreate
		// having run to this point.
		webPage = readyBuilder.go(getIntent().getStringExtra("网址"));
		((DefaultWebCreator) webPage.creator).webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		((DefaultWebCreator) webPage.creator).webView.setDownloadListener(new BrowserDownloadListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu.NONE is 0, so the three items get ids 0, 1 and 2, which match the checks in
		// onOptionsItemSelected.
		menu.add(Menu.NONE, Menu.NONE,  Menu.NONE,  "刷新当前网页").setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(Menu.NONE, Menu.NONE+1,  Menu.NONE,  "复制网址");
		menu.add(Menu.NONE, Menu.NONE+2,  Menu.NONE,  "在浏览器打开");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		int _id = _item.getItemId();
		
		// Each id matches at most one of these independent checks, and any other id, such as the
		// home button's, is only passed to the superclass.
		if (_id == 0) {
			((DefaultWebCreator) webPage.creator).webView.reload();
		}
		if (_id == 1) {
			android.content.ClipboardManager cb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Takes the URL the web view shows now, which after navigation can differ from the one
			// passed in the intent.
			android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", ((DefaultWebCreator) webPage.creator).webView.getUrl());
			cb.setPrimaryClip(clip);
			final TopBanner banner = TopBanner.create(BrowserActivity.this);
			banner.setTitle("复制成功");
			banner.setText("链接已成功复制到剪切板");
			banner.setBackgroundColor(-11751600);
			banner.show();
		}
		if (_id == 2) {
			// Hands the current URL to whatever app handles ACTION_VIEW for it.
			Uri uri = Uri.parse(((DefaultWebCreator) webPage.creator).webView.getUrl());
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(_item);
	}
}
