/*
 * Holds the download listener, dialog and url as public fields that BrowserCopyLinkClickListener
 * reads, and on show attaches that listener to the neutral button.
 */
package com.ralverel.tool;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Wires the download dialog's neutral (copy-link) button once the dialog shows its buttons. */
public class BrowserDownloadDialogShowListener implements DialogInterface.OnShowListener {

	public final BrowserDownloadListener downloadListener;
	public final AlertDialog downloadDialog;
	public final String url;

	public BrowserDownloadDialogShowListener(BrowserDownloadListener downloadListener, AlertDialog dialog, String url, String contentDisposition, String mimeType) {
		this.downloadListener = downloadListener;
		downloadDialog = dialog;
		this.url = url;
	}

	@Override
	public void onShow(DialogInterface di) {
		// getButton returns null before the dialog is shown, which is why the wiring waits for
		// onShow.
		downloadDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new BrowserCopyLinkClickListener(this));
	}
}
