/*
 * Shows simple alert dialogs for a URL or path: show offers copy and cancel buttons, showDetail a
 * single confirm button under a title.
 */
package app.tool.main.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {

	/** The options of a URL or path: shows it, with an action that copies it. */
	public static void show(final Context context, final String text) {
		new AlertDialog.Builder(context).setMessage(text).setPositiveButton("复制", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", text));
			}
		}).setNegativeButton("取消", null).create().show();
	}

	public static void showDetail(Context context, String url) {
		new AlertDialog.Builder(context).setTitle("详情").setMessage(url).setPositiveButton("确定", null).show();
	}
}
