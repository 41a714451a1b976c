/*
 * Opens the URL from the intent extra "网址" in a full-screen web view built through WebAgent. A
 * back press first tries to go back in the page history and finishes the activity only when goBack
 * returns false. When a page starts a download, a dialog shows the URL with a download button and
 * a copy-link button. The copy-link button is wired to a CopyLinkClickListener once the dialog is
 * shown.
 */
package com.ralverel.tool;

import app.web.browser.BrowserChromeClient;
import app.web.browser.WebAgent;
import app.web.browser.WebViewHolder;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.cyc.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class Browser1Activity extends AppCompatActivity {
	public WebAgent browserHelper;

	@Override
	public void onBackPressed() {
		if (!browserHelper.goBack()) {
			finish();
		}
	}
	/**
	 * This field is created along with the activity, so it already exists when onCreate puts it
	 * into the WebAgent options; its title callback only defers to the base class.
	 */
	public BrowserChromeClient webChromeClient = new BrowserChromeClient(){
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser1);
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
		immersionBar.init();
		LinearLayout lin = (LinearLayout) findViewById(R.id.lin);
		WebAgent.ConfigBuilder config = new WebAgent.Builder(this)
			.setParent(lin, new LinearLayout
						  .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
			.indicatorColor(Color.parseColor("#5187f4"));
		// The chrome client is placed in the builder's options before create(), so the agent built
		// from them uses it.
		config.options.chromeClient = webChromeClient;
		WebAgent.PreparedAgent prepared = config.create();
		prepared.ready();
		// The agent returned by open() is kept in browserHelper, which onBackPressed depends on.
		browserHelper = prepared.open(this.getIntent().getStringExtra("网址"));
		((WebViewHolder) browserHelper.webCreator).webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		((WebViewHolder) browserHelper.webCreator).webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		((WebViewHolder) browserHelper.webCreator).webView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url,
											String userAgent,
											String contentDisposition,
											String mimetype,
											long contentLength) {
					final AlertDialog dialog = new AlertDialog.Builder(Browser1Activity.this)
						.setPositiveButton("下载文件", null).setNeutralButton("复制链接", null).create();
					dialog.setTitle("下载");
					dialog.setMessage(url);
					dialog.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface di) {
								// Dialog buttons exist only after show(), so the neutral button is
								// fetched here. Replacing its click listener stops the automatic
								// dismiss, which the copy listener then does itself.
								final Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
								neutralButton.setOnClickListener(new CopyLinkClickListener(Browser1Activity.this, dialog, url));
							}
						});
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.show();
				}
			});

	}
	}
