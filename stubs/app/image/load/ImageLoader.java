/* Stand-in for a renamed image loader (not served): the requests of BqbActivity. */
package app.image.load;

import android.app.Activity;

public class ImageLoader {

	final Activity activity;

	private ImageLoader(Activity activity) {
		this.activity = activity;
	}

	public static ImageLoader with(Activity activity) {
		return new ImageLoader(activity);
	}

	public ImageRequest newRequest() {
		return new ImageRequest(this, this, Object.class, activity);
	}
}
