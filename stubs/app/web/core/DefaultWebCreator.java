/* Stand-in for a renamed copy of a web-container library: holds the WebView that WebPage creates. */
package app.web.core;

import android.webkit.WebView;

public class DefaultWebCreator {

	public final WebView webView;

	public DefaultWebCreator(WebView webView) {
		this.webView = webView;
	}
}
