/* Stand-in for a renamed image loader (not served): fetches through HttpRequest.fetch, shows the bitmap. */
package app.loader.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.net.http.HttpRequest;

import java.io.IOException;
import java.util.HashMap;

public class ImageLoader {

	private final Activity activity;
	private String url;

	private ImageLoader(Activity activity) {
		this.activity = activity;
	}

	public static ImageLoader with(Activity activity) {
		return new ImageLoader(activity);
	}

	public ImageLoader load(Object url) {
		this.url = String.valueOf(url);
		return this;
	}

	public void into(final ImageView view) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] image = HttpRequest.fetch(url, new HashMap<String, String>());
					final Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
				}
			}
		}).start();
	}
}
