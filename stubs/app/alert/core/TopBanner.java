/*
 * Stand-in for a renamed copy of the Alerter top-banner library, which no registry serves: a small
 * banner with a title and a text over the top of the activity, taken away again after a while.
 * The app's other banner names call this one.
 */
package app.alert.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopBanner {

	private static final long DURATION_MS = 3000;

	private final Activity activity;
	private String title = "";
	private String text = "";
	private int backgroundColor = Color.DKGRAY;

	private TopBanner(Activity activity) {
		this.activity = activity;
	}

	public static TopBanner create(Activity activity) {
		return new TopBanner(activity);
	}

	public TopBanner setTitle(String title) {
		this.title = title;
		return this;
	}

	public TopBanner setText(String text) {
		this.text = text;
		return this;
	}

	public TopBanner setBackgroundColor(int colorInt) {
		backgroundColor = colorInt;
		return this;
	}

	/** Shows the banner; may be called from any thread. */
	public void show() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
				final LinearLayout banner = new LinearLayout(activity);
				banner.setOrientation(LinearLayout.VERTICAL);
				banner.setBackgroundColor(backgroundColor);
				int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
				banner.setPadding(pad, pad * 2, pad, pad);
				banner.addView(line(title, Typeface.BOLD));
				banner.addView(line(text, Typeface.NORMAL));
				decor.addView(banner, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
				banner.postDelayed(new Runnable() {
					@Override
					public void run() {
						decor.removeView(banner);
					}
				}, DURATION_MS);
			}
		});
	}

	private TextView line(String content, int style) {
		TextView view = new TextView(activity);
		view.setText(content);
		view.setTextColor(Color.WHITE);
		view.setTypeface(null, style);
		return view;
	}
}
