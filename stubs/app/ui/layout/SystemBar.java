/*
 * Stand-in for a renamed copy of the ImmersionBar system-bar library: hands every call on to the
 * real ImmersionBar (com.gyf.immersionbar). The other system-bar helpers of the app call this one.
 */
package app.ui.layout;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class SystemBar {

	/** Settings that init() reads; flags is the window's soft-input mode (0 leaves it alone). */
	public static class BarParams {
		public int flags;
	}

	public final BarParams barParams = new BarParams();
	private final ImmersionBar bar;

	private SystemBar(Activity activity) {
		bar = ImmersionBar.with(activity);
	}

	public static SystemBar with(Activity activity) {
		return new SystemBar(activity);
	}

	public SystemBar fitsSystemWindows(boolean fits) {
		bar.fitsSystemWindows(fits);
		return this;
	}

	public SystemBar statusBarColor(int colorRes) {
		bar.statusBarColor(colorRes);
		return this;
	}

	public SystemBar navigationBarColor(int colorRes) {
		bar.navigationBarColor(colorRes);
		return this;
	}

	/** Picks dark or light status-bar icons from the bar colour. */
	public SystemBar transparentBar(boolean auto) {
		bar.autoDarkModeEnable(auto);
		return this;
	}

	public SystemBar statusBarDarkFont(boolean dark, float alpha) {
		bar.statusBarDarkFont(dark, alpha);
		return this;
	}

	public SystemBar navigationBarDarkIcon(boolean dark) {
		bar.navigationBarDarkIcon(dark);
		return this;
	}

	/** Lays the content under the navigation bar. */
	public SystemBar fullScreen(boolean full) {
		bar.fullScreen(full);
		return this;
	}

	public SystemBar hideBar(HideMode mode) {
		bar.hideBar(BarHide.valueOf(mode.name()));
		return this;
	}

	public void init() {
		if (barParams.flags != 0) {
			bar.keyboardEnable(true, barParams.flags);
		}
		bar.init();
	}
}
