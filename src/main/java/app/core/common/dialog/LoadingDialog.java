/*
 * Lets FanActivity use SiteHelper's shared loading dialog: show needs an Activity context, and
 * dismiss closes the dialog SiteHelper last stored.
 */
package app.core.common.dialog;

import android.app.Activity;
import android.content.Context;

import app.tool.main.util.SiteHelper;

/** The loading dialog of FanActivity: SiteHelper's. */
public class LoadingDialog {

	public static void show(Context context) {
		SiteHelper.showLoading((Activity) context);
	}

	public static void dismiss() {
		SiteHelper.dialog.dismiss();
	}
}
