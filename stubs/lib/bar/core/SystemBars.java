/* Stand-in for a renamed copy of ImmersionBar: another name for app.ui.layout.SystemBar, which does the work. */
package lib.bar.core;

import android.app.Activity;

import app.ui.layout.SystemBar;

public class SystemBars {

	private final SystemBar bar;

	private SystemBars(Activity activity) {
		bar = SystemBar.with(activity);
	}

	public static SystemBars with(Activity activity) {
		return new SystemBars(activity);
	}

	public void autoDarkMode(boolean auto) {
		bar.transparentBar(auto);
	}

	public void statusBarColor(int colorRes) {
		bar.statusBarColor(colorRes);
	}

	public void navigationBarColor(int colorRes) {
		bar.navigationBarColor(colorRes);
	}

	public void fitsSystemWindows(boolean fits) {
		bar.fitsSystemWindows(fits);
	}

	public void statusBarDarkFont(boolean dark, float alpha) {
		bar.statusBarDarkFont(dark, alpha);
	}

	public void init() {
		bar.init();
	}
}
