/* Stand-in for a renamed copy of ImmersionBar: another name for SystemBar, which does the work. */
package app.ui.layout;

import android.app.Activity;

public class SystemBarHelper {

	private final SystemBar bar;

	private SystemBarHelper(Activity activity) {
		bar = SystemBar.with(activity);
	}

	public static SystemBarHelper with(Activity activity) {
		return new SystemBarHelper(activity);
	}

	public void statusBarDarkText(boolean dark) {
		bar.statusBarDarkFont(dark, 0.2f);
	}

	public void statusBarColor(int colorRes) {
		bar.statusBarColor(colorRes);
	}

	public void navigationBarColor(int colorRes) {
		bar.navigationBarColor(colorRes);
	}

	public void navigationBarDarkIcon(boolean dark) {
		bar.navigationBarDarkIcon(dark);
	}

	public void autoDarkMode(boolean auto, float alpha) {
		bar.transparentBar(auto);
	}

	public void hideBar(BarHideMode mode) {
		bar.hideBar(HideMode.valueOf(mode.name()));
	}

	public void apply() {
		bar.init();
	}
}
