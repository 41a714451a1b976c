package app.util.core.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import app.notice.snack.Notifier;

public class Utils {

	public static StringBuilder newStringBuilder(String start) {
		return new StringBuilder(start);
	}

	public static Intent newIntent(String action, Uri uri) {
		return new Intent(action, uri);
	}

	/** Gives the banner its title and returns the start of its text. */
	public static String format(Notifier notifier, String title, String text) {
		notifier.setTitle(title);
		return text;
	}

	/** Shows the banner with the text and its end, in the colour given as #RRGGBB; any thread. */
	public static void showSnack(String text, String end, Notifier notifier, String colorHex) {
		notifier.setText(text + end);
		notifier.setBackgroundColor(Color.parseColor(colorHex));
		notifier.show();
	}
}
