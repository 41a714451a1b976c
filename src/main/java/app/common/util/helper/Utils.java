package app.common.util.helper;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;

public class Utils {

	public static void animateFloat(View target, String property, float[] values, long duration) {
		ObjectAnimator.ofFloat(target, property, values).setDuration(duration).start();
	}

	public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}
}
