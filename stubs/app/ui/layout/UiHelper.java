/* Stand-in for a renamed copy of ImmersionBar: another name for SystemBar, which does the work. */
package app.ui.layout;

import android.app.Activity;

public class UiHelper {

	private final SystemBar bar;

	private UiHelper(Activity activity) {
		bar = SystemBar.with(activity);
	}

	public static UiHelper from(Activity activity) {
		return new UiHelper(activity);
	}

	public void setTransparentStatusBar(boolean fits) {
		bar.fitsSystemWindows(fits);
	}

	public void setStatusBarColor(int colorRes) {
		bar.statusBarColor(colorRes);
	}

	public void setNavigationBarColor(int colorRes) {
		bar.navigationBarColor(colorRes);
	}

	public void setLightStatusBar(boolean auto) {
		bar.transparentBar(auto);
	}

	public void setShadowAlpha(boolean dark, float alpha) {
		bar.statusBarDarkFont(dark, alpha);
	}

	public void apply() {
		bar.init();
	}
}
