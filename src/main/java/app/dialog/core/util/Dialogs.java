package app.dialog.core.util;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class Dialogs {

	/** Creates, without showing it, a dialog with a positive and a neutral button. */
	public static AlertDialog createDialog(AlertDialog.Builder builder, String positive, DialogInterface.OnClickListener onPositive,
			String neutral, DialogInterface.OnClickListener onNeutral) {
		return builder.setPositiveButton(positive, onPositive).setNeutralButton(neutral, onNeutral).create();
	}
}
