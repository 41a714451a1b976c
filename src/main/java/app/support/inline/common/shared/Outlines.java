package app.support.inline.common.shared;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.core.util.Dialogs;
import app.util.core.base.Utils;

public class Outlines {

	public static AlertDialog createDialog(AlertDialog.Builder builder, String positive, DialogInterface.OnClickListener onPositive,
			String neutral, DialogInterface.OnClickListener onNeutral) {
		return Dialogs.createDialog(builder, positive, onPositive, neutral, onNeutral);
	}

	public static Object serviceOf(View view, String name) {
		return view.getContext().getSystemService(name);
	}

	public static StringBuilder builderOf(String text) {
		return Utils.newStringBuilder(text);
	}
}
