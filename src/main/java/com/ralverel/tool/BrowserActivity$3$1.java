package com.ralverel.tool;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Wires the download dialog's neutral (copy-link) button once the dialog shows its buttons. */
public class BrowserActivity$3$1 implements DialogInterface.OnShowListener {

	public final BrowserActivity$3 this$1;
	public final AlertDialog val$oOooOęoOooOၑę;
	public final String val$oOoooĚoOoooюĚ;

	public BrowserActivity$3$1(BrowserActivity$3 outer, AlertDialog dialog, String url, String contentDisposition, String mimeType) {
		this$1 = outer;
		val$oOooOęoOooOၑę = dialog;
		val$oOoooĚoOoooюĚ = url;
	}

	@Override
	public void onShow(DialogInterface di) {
		val$oOooOęoOooOၑę.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new BrowserActivity$3$1$1_(this));
	}
}
