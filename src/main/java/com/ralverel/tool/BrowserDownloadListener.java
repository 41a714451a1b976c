/*
 * Answers a WebView download by showing a dialog with the URL and buttons to download it or copy
 * the link.
 */
package com.ralverel.tool;

import android.view.Window;
import android.webkit.DownloadListener;

import androidx.appcompat.app.AlertDialog;

public class BrowserDownloadListener implements DownloadListener {

	public final BrowserActivity activity;

	public BrowserDownloadListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(final String url, String userAgent, final String contentDisposition, final String mimeType, long contentLength) {
		// Null listeners here; the show listener gets the dialog and request details, and the
		// copy-link button's listener reads its url and dialog.
		final AlertDialog alertDialog = new AlertDialog.Builder(activity)
		.setPositiveButton("下载文件", null).setNeutralButton("复制链接", null).create();
		alertDialog.setTitle("下载");
		alertDialog.setMessage(url);
		alertDialog.setOnShowListener(new BrowserDownloadDialogShowListener(this, alertDialog, url, contentDisposition, mimeType));
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.show();
	}
}
