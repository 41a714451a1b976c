/* Stand-in for a renamed copy of ImmersionBar: another name for app.ui.layout.SystemBar, which does the work. */
package app.ui.common;

import android.app.Activity;

import app.ui.layout.SystemBar;

public class StatusBarHelper {

	/** barHeight is the window's soft-input mode that apply() sets (0 leaves it alone). */
	public static class Options {
		public int barHeight;
	}

	public final Options options = new Options();
	private final SystemBar bar;

	private StatusBarHelper(Activity activity) {
		bar = SystemBar.with(activity);
	}

	public static StatusBarHelper with(Activity activity) {
		return new StatusBarHelper(activity);
	}

	public void setFullScreen(boolean full) {
		bar.fullScreen(full);
	}

	public void setStatusBarColor(int colorRes) {
		bar.statusBarColor(colorRes);
	}

	public void setNavigationBarColor(int colorRes) {
		bar.navigationBarColor(colorRes);
	}

	public void setLightStatusIcons(boolean auto) {
		bar.transparentBar(auto);
	}

	public void setDimmed(boolean dark, float alpha) {
		bar.statusBarDarkFont(dark, alpha);
	}

	public void setFitsSystemWindows(boolean fits) {
		bar.fitsSystemWindows(fits);
	}

	public void apply() {
		bar.barParams.flags = options.barHeight;
		bar.init();
	}
}
