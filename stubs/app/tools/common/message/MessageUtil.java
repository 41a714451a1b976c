/* Stand-in for a renamed copy of the Alerter top-banner library: another name for app.alert.core.TopBanner, which does the work. */
package app.tools.common.message;

import android.app.Activity;

import app.alert.core.TopBanner;

public class MessageUtil {

	public static void showMessage(Activity activity, String title, String message, int colorInt) {
		TopBanner.create(activity).setTitle(title).setText(message).setBackgroundColor(colorInt).show();
	}
}
