/*
 * Handles the download dialog's copy-link button: it dismisses the dialog, places the download URL
 * on the clipboard as plain text, and confirms with a coloured top banner on the browser activity.
 */
package com.ralverel.tool;

import app.alert.core.TopBanner;

import android.app.Activity;
import android.content.Context;

public class BrowserCopyLinkClickListener implements android.view.View.OnClickListener {
	
	public final BrowserDownloadDialogShowListener showListener;
	
	public BrowserCopyLinkClickListener(BrowserDownloadDialogShowListener showListener){
		this.showListener = showListener;
	}
	@Override
	public void onClick(android.view.View view) {
		showListener.downloadDialog.dismiss();
		// The activity comes through the show listener's download listener; this class holds no
		// context of its own.
		Activity activity = showListener.downloadListener.activity;
		android.content.ClipboardManager cb = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", showListener.url);
		cb.setPrimaryClip(clip);
		// The banner is tied to the browser activity, not to the application context.
		final TopBanner banner = TopBanner.create(showListener.downloadListener.activity);
		banner.setTitle("复制成功");
		banner.setText("链接已成功复制到剪切板");
		banner.setBackgroundColor(0xFF4CAF50);
		banner.show();
	}
	
}
