package app.support.inline.common.shared;

import android.content.Context;
import android.content.ContextWrapper;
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

	/** The activity of the given type behind a view's context, which may be wrapped. */
	public static <T> T activityOf(View view, Class<T> type) {
		Context context = view.getContext();
		while (!type.isInstance(context)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return type.cast(context);
	}
}
