package app.tool.core.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.tool.main.util.SiteHelper;

/** The loading dialog of SjywActivity: SiteHelper's, kept in dialog. */
public class LoadingDialog {

	public static AlertDialog dialog;

	public static void show(Context context) {
		SiteHelper.showLoading((Activity) context);
		dialog = SiteHelper.dialog;
	}

	/** No request is made without a network. */
	public static boolean shouldSkip() {
		return !SiteHelper.isNetworkAvailable();
	}
}
