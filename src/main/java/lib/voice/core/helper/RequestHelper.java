package lib.voice.core.helper;

import android.app.Activity;

/** Holds the activity and request code it is given; nothing else uses it. */
public class RequestHelper {

	private final Activity activity;
	private final int requestCode;

	public RequestHelper(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}
}
