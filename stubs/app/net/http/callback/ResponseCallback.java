/* Stand-in for a renamed HTTP client library: the callback of app.net.http.HttpRequest. */
package app.net.http.callback;

public interface ResponseCallback {
	/** On the main thread: the body, or null and the error. */
	void onResult(String result, Exception exception);
}
