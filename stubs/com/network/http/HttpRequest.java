/* Stand-in for a renamed HTTP client library: another name for app.net.http.HttpRequest. */
package com.network.http;

import android.content.Context;

import app.net.http.callback.ResponseCallback;

public class HttpRequest {

	public HttpTask.Callback callback;

	private final app.net.http.HttpRequest request;

	private HttpRequest(app.net.http.HttpRequest request) {
		this.request = request;
	}

	public static HttpRequest create(Context context, String url) {
		return new HttpRequest(app.net.http.HttpRequest.create(context, url));
	}

	public HttpRequest addHeader(String name, String value) {
		request.addHeader(name, value);
		return this;
	}

	public void execute() {
		request.callback = new ResponseCallback() {
			@Override
			public void onResult(String result, Exception exception) {
				callback.onComplete(result, exception);
			}
		};
		request.execute();
	}
}
