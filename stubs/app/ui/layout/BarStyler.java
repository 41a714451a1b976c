/* Stand-in for a renamed copy of ImmersionBar: another name for SystemBar, which does the work. */
package app.ui.layout;

import android.app.Activity;

public class BarStyler {

	/** heightDp is the window's soft-input mode that apply() sets (0 leaves it alone). */
	public static class TitleBar {
		public int heightDp;
	}

	public final TitleBar titleBar = new TitleBar();
	private final SystemBar bar;

	private BarStyler(Activity activity) {
		bar = SystemBar.with(activity);
	}

	public static BarStyler with(Activity activity) {
		return new BarStyler(activity);
	}

	public static BarStyler of(Activity activity) {
		return new BarStyler(activity);
	}

	public void fitsSystemWindows(boolean fits) {
		bar.fitsSystemWindows(fits);
	}

	public void statusBarColor(int colorRes) {
		bar.statusBarColor(colorRes);
	}

	public void navigationBarColor(int colorRes) {
		bar.navigationBarColor(colorRes);
	}

	public void darkModeEnabled(boolean auto) {
		bar.transparentBar(auto);
	}

	public void statusBarDarkFont(boolean dark, float alpha) {
		bar.statusBarDarkFont(dark, alpha);
	}

	public void hideBar(BarHideFlag flag) {
		bar.hideBar(HideMode.valueOf(flag.name()));
	}

	public void setImmersive(boolean fits) {
		bar.fitsSystemWindows(fits);
	}

	public void setToolbarColor(int colorRes) {
		bar.statusBarColor(colorRes);
	}

	public void setBackgroundColor(int colorRes) {
		bar.navigationBarColor(colorRes);
	}

	public void setLightStatusBar(boolean auto) {
		bar.transparentBar(auto);
	}

	public void setDimmed(boolean dark, float alpha) {
		bar.statusBarDarkFont(dark, alpha);
	}

	public void setFullScreen(boolean full) {
		bar.fullScreen(full);
	}

	public void init() {
		bar.init();
	}

	public void apply() {
		bar.barParams.flags = titleBar.heightDp;
		bar.init();
	}
}
