package lib.util.core.core;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.support.inline.common.shared.Outlines;
import app.util.core.base.Utils;
import app.widget.dialog.builder.DialogUtil;

public class Helpers {

	public static StringBuilder newStringBuilder(String start) {
		return Utils.newStringBuilder(start);
	}

	public static AlertDialog buildDialog(AlertDialog.Builder builder, String positive, DialogInterface.OnClickListener onPositive,
			String negative, DialogInterface.OnClickListener onNegative) {
		return DialogUtil.createAlertDialog(builder, positive, onPositive, negative, onNegative);
	}

	public static boolean isTextEmpty(TextView view) {
		return TextUtils.isEmpty(view.getText());
	}

	public static Object getSystemService(View view, String name) {
		return Outlines.serviceOf(view, name);
	}
}
