/* Stand-in for a renamed copy of ImmersionBar: another name for SystemBar, which does the work. */
package app.ui.layout;

import android.app.Activity;

public class StatusBar {

	private final SystemBar bar;

	private StatusBar(Activity activity) {
		bar = SystemBar.with(activity);
	}

	public static StatusBar of(Activity activity) {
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

	public void setFitsWindows(boolean fits) {
		bar.fitsSystemWindows(fits);
	}

	public void setStatusBarAlpha(boolean dark, float alpha) {
		bar.statusBarDarkFont(dark, alpha);
	}

	public void init() {
		bar.init();
	}
}
