/*
 * A tap on the result card puts dropdownView's current text on the system clipboard as plain text
 * and confirms with a green banner; whatever the view shows is copied, even an empty text.
 */
package app.tool.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.alert.core.TopBanner;

import com.ralverel.tool.Rc4Activity;

/** Copies the result to the clipboard. */
public class Rc4CardClickListener implements View.OnClickListener {
    public final Rc4Activity activity;

    public Rc4CardClickListener(Rc4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", activity.dropdownView.getText().toString()));
        TopBanner.create(activity).setTitle("复制成功").setText("已将内容复制到剪切板").setBackgroundColor(0xFF4CAF50).show();
    }
}
