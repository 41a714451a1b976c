/* Stand-in for a renamed HTTP client library: holds the callback of com.network.http.HttpRequest. */
package com.network.http;

public class HttpTask {

	public interface Callback {
		/** On the main thread: the body, or null and the error. */
		void onComplete(String response, Exception e);
	}
}
