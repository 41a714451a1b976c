/* Stand-in for a renamed copy of a web-container library: another name for app.web.core.DefaultWebCreator. */
package app.web.browser;

import android.webkit.WebView;

public class WebViewHolder {

	public final WebView webView;

	WebViewHolder(WebView webView) {
		this.webView = webView;
	}
}
