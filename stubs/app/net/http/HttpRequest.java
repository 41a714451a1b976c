/*
 * Stand-in for a renamed HTTP client (not served): a GET off the main thread, the callback on it.
 * fetch() is the one fetch routine that the other HTTP clients and image loaders call.
 */
package app.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.net.http.callback.ResponseCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

	public ResponseCallback callback;

	private String url;
	private final Map<String, String> headers = new HashMap<>();

	private HttpRequest(String url) {
		this.url = url;
	}

	public static HttpRequest create(Context context, String url) {
		return new HttpRequest(url);
	}

	public HttpRequest addParam(String name, String value) {
		return addHeader(name, value);
	}

	public HttpRequest addHeader(String name, String value) {
		headers.put(name, value);
		return this;
	}

	public void start() {
		execute();
	}

	public void execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				Exception error = null;
				try {
					body = new String(fetch(url, headers), StandardCharsets.UTF_8);
				} catch (Exception e) {
					error = e;
				}
				final String result = body;
				final Exception exception = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(result, exception);
					}
				});
			}
		}).start();
	}

	/** GETs url; with standin.base set, scheme://host[:port]/path?query from [standin.base]/host/path?query. */
	public static byte[] fetch(String url, Map<String, String> headers) throws IOException {
		URL target = new URL(url);
		String base = System.getProperty("standin.base");
		if (base != null) {
			target = new URL(base + "/" + target.getHost() + target.getFile());
		}
		HttpURLConnection connection = (HttpURLConnection) target.openConnection();
		for (Map.Entry<String, String> header : headers.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		try (InputStream in = connection.getInputStream()) {
			return in.readAllBytes();
		}
	}
}
