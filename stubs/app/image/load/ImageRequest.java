/*
 * Stand-in for a renamed image loader (not served): a request that downloads its URL through
 * HttpRequest.fetch into a file of the cache folder.
 */
package app.image.load;

import android.content.Context;

import app.image.load.target.FutureImageTarget;
import app.net.http.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.Executor;

public class ImageRequest {

	/** This loader keeps no memory cache and has no priorities, so the options change nothing. */
	public static final ImageRequest DOWNLOAD_OPTIONS = new ImageRequest(null, null, File.class, null);

	public ImageLoader loader;
	public ImageLoader manager;
	public Context context;
	public Object model;
	public boolean modelSet;

	/** The result is always the downloaded file, whatever the class. */
	public ImageRequest(ImageLoader loader, ImageLoader manager, Class<?> resultClass, Context context) {
		this.loader = loader;
		this.manager = manager;
		this.context = context;
	}

	public ImageRequest loadUrl(String url) {
		model = url;
		modelSet = true;
		return this;
	}

	public ImageRequest applyFrom(ImageRequest other) {
		return this;
	}

	public ImageRequest apply(ImageRequest options) {
		return this;
	}

	/** Downloads on the executor; the target gets the file, the listener the failure. */
	public void submitInto(final FutureImageTarget target, final FutureImageTarget listener, ImageRequest options, Executor executor) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				File file = new File(context.getCacheDir(), "image" + Integer.toHexString(String.valueOf(model).hashCode()));
				try (OutputStream out = new FileOutputStream(file)) {
					out.write(HttpRequest.fetch(String.valueOf(model), new HashMap<String, String>()));
					target.complete(file);
				} catch (Exception e) {
					file.delete();
					listener.completeExceptionally(e);
				}
			}
		});
	}
}
