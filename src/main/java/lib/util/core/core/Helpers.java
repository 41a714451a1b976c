package lib.util.core.core;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class Helpers {

	public static StringBuilder newStringBuilder(String start) {
		return new StringBuilder(start);
	}

	public static AlertDialog buildDialog(AlertDialog.Builder builder, String positive, DialogInterface.OnClickListener onPositive,
			String negative, DialogInterface.OnClickListener onNegative) {
		return builder.setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).create();
	}

	public static boolean isTextEmpty(TextView view) {
		return TextUtils.isEmpty(view.getText());
	}

	public static Object getSystemService(View view, String name) {
		return view.getContext().getSystemService(name);
	}
}
