/* Stand-in for a renamed HTTP client library: another name for app.net.http.HttpRequest. */
package lib.http.core;

import android.content.Context;

import app.net.http.HttpRequest;
import app.net.http.callback.ResponseCallback;
import lib.http.core.callback.RequestListener;

public class Request {

	public RequestListener listener;

	private final HttpRequest request;

	private Request(HttpRequest request) {
		this.request = request;
	}

	public static Request create(Context context, String url) {
		return new Request(HttpRequest.create(context, url));
	}

	public Request addHeader(String name, String value) {
		request.addHeader(name, value);
		return this;
	}

	public void start() {
		request.callback = new ResponseCallback() {
			@Override
			public void onResult(String result, Exception exception) {
				listener.onResponse(result, exception);
			}
		};
		request.execute();
	}
}
