/* Stand-in for a renamed copy of ImmersionBar: another name for app.ui.layout.SystemBar, which does the work. */
package lib.statusbar.core;

import android.app.Activity;

import app.ui.layout.SystemBar;

public class StatusBar {

	private final SystemBar bar;

	private StatusBar(Activity activity) {
		bar = SystemBar.with(activity);
	}

	public static StatusBar with(Activity activity) {
		return new StatusBar(activity);
	}

	public void setLightStatusBar(boolean auto) {
		bar.transparentBar(auto);
	}

	public void setStatusBarColor(int colorRes) {
		bar.statusBarColor(colorRes);
	}

	public void setNavigationBarColor(int colorRes) {
		bar.navigationBarColor(colorRes);
	}

	public void setTranslucent(boolean fits) {
		bar.fitsSystemWindows(fits);
	}

	public void setBarAlpha(boolean dark, float alpha) {
		bar.statusBarDarkFont(dark, alpha);
	}

	public void apply() {
		bar.init();
	}
}
