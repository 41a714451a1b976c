/* Stand-in for a renamed copy of the Alerter top-banner library: another name for app.alert.core.TopBanner, which does the work. */
package app.notice.snack;

import android.app.Activity;

import app.alert.core.TopBanner;

public class Notifier {

	private final TopBanner banner;

	private Notifier(Activity activity) {
		banner = TopBanner.create(activity);
	}

	public static Notifier get(Activity activity) {
		return new Notifier(activity);
	}

	public void setTitle(String title) {
		banner.setTitle(title);
	}

	public void setText(String text) {
		banner.setText(text);
	}

	public void setBackgroundColor(int colorInt) {
		banner.setBackgroundColor(colorInt);
	}

	public void show() {
		banner.show();
	}
}
