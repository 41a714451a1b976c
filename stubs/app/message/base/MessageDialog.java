/* Stand-in for a renamed copy of the Alerter top-banner library: another name for app.alert.core.TopBanner, which does the work. */
package app.message.base;

import android.app.Activity;

import app.alert.core.TopBanner;

public class MessageDialog {

	private final TopBanner banner;

	private MessageDialog(Activity activity) {
		banner = TopBanner.create(activity);
	}

	public static MessageDialog create(Activity activity) {
		return new MessageDialog(activity);
	}

	public void setTitle(String title) {
		banner.setTitle(title);
	}

	public void setMessage(String text) {
		banner.setText(text);
	}

	public void setColor(int colorInt) {
		banner.setBackgroundColor(colorInt);
	}

	public void show() {
		banner.show();
	}
}
