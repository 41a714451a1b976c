/* Stand-in for a renamed copy of the Alerter top-banner library: another name for app.alert.core.TopBanner, which does the work. */
package app.notice.popup;

import android.app.Activity;

import app.alert.core.TopBanner;

public class AlertPopup {

	private final TopBanner banner;

	private AlertPopup(Activity activity) {
		banner = TopBanner.create(activity);
	}

	public static AlertPopup create(Activity activity) {
		return new AlertPopup(activity);
	}

	public void setTitle(String title) {
		banner.setTitle(title);
	}

	public void setMessage(String text) {
		banner.setText(text);
	}

	public void setButtonColor(int colorInt) {
		banner.setBackgroundColor(colorInt);
	}

	public void show() {
		banner.show();
	}
}
