/* Stand-in for a renamed HTTP client library: the callback of lib.http.core.Request. */
package lib.http.core.callback;

public interface RequestListener {
	/** On the main thread: the body, or null and the error. */
	void onResponse(String response, Exception error);
}
