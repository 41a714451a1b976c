package com.ralverel.tool;

import app.dialog.core.util.Dialogs;

import android.webkit.DownloadListener;

import androidx.appcompat.app.AlertDialog;

/**
 * Download handler that starts no download. It only shows the URL in a dialog with a copy-link
 * button.
 */
public class BrowserActivity$3 implements DownloadListener {

	public final BrowserActivity this$0;

	public BrowserActivity$3(BrowserActivity activity) {
		this$0 = activity;
	}

	@Override
	public void onDownloadStart(final String url, String g_userAgent, final String contentDisposition, final String g_MIMEType, long g_contentLength) {
		final AlertDialog alertDialog = Dialogs.createDialog(
		new AlertDialog.Builder(this$0), "下载文件", null, "复制链接", null);
		alertDialog.setTitle("下载");
		alertDialog.setMessage(url);
		alertDialog.setOnShowListener(new BrowserActivity$3$1(this, alertDialog, url, contentDisposition, g_MIMEType));
		// Must stay before show(), since window features cannot be requested once the dialog's
		// content is set.
		alertDialog.requestWindowFeature(1);
		alertDialog.show();
	}
}
