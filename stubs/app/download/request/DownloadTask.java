/*
 * Stand-in for a renamed downloader library (not served): fetches the request's URL off the main
 * thread through HttpRequest.fetch, saves it, and calls its listeners on the main thread.
 */
package app.download.request;

import android.os.Handler;
import android.os.Looper;

import app.download.DownloadCallback;
import app.download.DownloadProgress;
import app.download.OnDownloadListener;
import app.net.http.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class DownloadTask {

	private static final int CHUNK = 64 * 1024;

	public Runnable completeListener;
	public Runnable errorListener;
	public DownloadCallback progressCallback;

	private final DownloadRequest request;
	private final Handler main = new Handler(Looper.getMainLooper());

	public DownloadTask(DownloadRequest request) {
		this.request = request;
	}

	/** Starts the download; the listener hears of its end. */
	public void start(final OnDownloadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The whole body is fetched into memory before anything is written, so
					// progress here tracks only the 64 KiB writes to disk and not the transfer
					// itself, unlike a streaming downloader.
					byte[] data = HttpRequest.fetch(request.url, new HashMap<String, String>());
					try (OutputStream out = new FileOutputStream(new File(request.dirPath, request.fileName))) {
						for (int done = 0; done < data.length; ) {
							int n = Math.min(CHUNK, data.length - done);
							out.write(data, done, n);
							done += n;
							final DownloadProgress progress = new DownloadProgress(done, data.length);
							main.post(new Runnable() {
								@Override
								public void run() {
									progressCallback.onProgress(progress);
								}
							});
						}
					}
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							errorListener.run();
							listener.onError(e);
						}
					});
					return;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						completeListener.run();
						listener.onDownloadComplete();
					}
				});
			}
		}).start();
	}
}
