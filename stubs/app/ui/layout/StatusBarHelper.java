/* Stand-in for a renamed copy of ImmersionBar: another name for SystemBar, which does the work. */
package app.ui.layout;

import android.app.Activity;

public class StatusBarHelper {

	private final SystemBar bar;

	private StatusBarHelper(Activity activity) {
		bar = SystemBar.with(activity);
	}

	public static StatusBarHelper of(Activity activity) {
		return new StatusBarHelper(activity);
	}

	public void setTransparent(boolean fits) {
		bar.fitsSystemWindows(fits);
	}

	public void setBarColor(int colorRes) {
		bar.statusBarColor(colorRes);
	}

	public void setBackgroundColor(int colorRes) {
		bar.navigationBarColor(colorRes);
	}

	public void setLightMode(boolean auto) {
		bar.transparentBar(auto);
	}

	public void setDimmed(boolean dark, float alpha) {
		bar.statusBarDarkFont(dark, alpha);
	}

	public void apply() {
		bar.init();
	}
}
