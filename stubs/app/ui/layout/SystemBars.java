/* Stand-in for a renamed copy of ImmersionBar: another name for SystemBar, which does the work. */
package app.ui.layout;

import android.app.Activity;

public class SystemBars {

	private final SystemBar bar;

	private SystemBars(Activity activity) {
		bar = SystemBar.with(activity);
	}

	public static SystemBars with(Activity activity) {
		return new SystemBars(activity);
	}

	public void hideBars(BarHideMode mode) {
		bar.hideBar(HideMode.valueOf(mode.name()));
	}

	public void fitWindow(boolean fits) {
		bar.fitsSystemWindows(fits);
	}

	public void topBarColor(int colorRes) {
		bar.statusBarColor(colorRes);
	}

	public void bottomBarColor(int colorRes) {
		bar.navigationBarColor(colorRes);
	}

	public void autoDarkMode(boolean auto) {
		bar.transparentBar(auto);
	}

	public void darkIcons(boolean dark, float alpha) {
		bar.statusBarDarkFont(dark, alpha);
	}

	public void apply() {
		bar.init();
	}
}
