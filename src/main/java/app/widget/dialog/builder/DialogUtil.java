package app.widget.dialog.builder;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {

	/** Creates, without showing it, a dialog with a positive and a negative button. */
	public static AlertDialog createAlertDialog(AlertDialog.Builder builder, String positive, DialogInterface.OnClickListener onPositive,
			String negative, DialogInterface.OnClickListener onNegative) {
		return builder.setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).create();
	}
}
