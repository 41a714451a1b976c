package com.ralverel.tool;

import app.alert.core.TopBanner;

import android.app.Activity;
import android.content.Context;

public class BrowserActivity$3$1$1_ implements android.view.View.OnClickListener {
	
	public final BrowserActivity$3$1 this$2;
	
	public BrowserActivity$3$1$1_(BrowserActivity$3$1 _out){
		this.this$2 = _out;
	}
	@Override
	public void onClick(android.view.View p1) {
		// Dismissed first, so the dialog closes even if the clipboard step below throws.
		this$2.val$oOooOęoOooOၑę.dismiss();
		Activity activity = this$2.this$1.this$0;
		activity.getApplicationContext();
		android.content.ClipboardManager cb = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", this$2.val$oOoooĚoOoooюĚ);
		cb.setPrimaryClip(clip);
		// The banner is tied to the activity reached through this$2.this$1.this$0, not to the
		// application context.
		final TopBanner banner = TopBanner.create(this$2.this$1.this$0);
		banner.setTitle("复制成功");
		banner.setText("链接已成功复制到剪切板");
		banner.setBackgroundColor(-11751600);
		banner.show();
	}
	
}
