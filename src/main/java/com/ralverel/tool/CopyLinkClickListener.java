/*
 * Handles the copy-link button of the download dialog by closing the dialog, placing the URL on
 * the clipboard as plain text and showing a confirmation banner.
 */
package com.ralverel.tool;

import app.alert.banner.AlertBanner;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

class CopyLinkClickListener implements View.OnClickListener {

	private final Browser1Activity activity;
	private final AlertDialog downloadDialog;
	private final String url;

	CopyLinkClickListener(Browser1Activity activity, AlertDialog downloadDialog, String url) {
		this.activity = activity;
		this.downloadDialog = downloadDialog;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		downloadDialog.dismiss();
		ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// "clipboard" is only the clip's label; the URL is the copied text.
		clipboardManager.setPrimaryClip(ClipData.newPlainText("clipboard", url));
		AlertBanner banner = AlertBanner.create(activity);
		banner.setTitle("复制成功");
		banner.setText("链接已成功复制到剪切板");
		// The colour is an opaque ARGB value for the banner background.
		banner.setBackgroundColor(0xFF4CAF50);
		banner.show();
	}
}
