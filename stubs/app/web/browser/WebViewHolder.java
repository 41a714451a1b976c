/* Stand-in for a renamed copy of a web-container library: another name for app.web.core.DefaultWebCreator. */
package app.web.browser;

import android.webkit.WebView;

import app.web.core.DefaultWebCreator;

public class WebViewHolder extends DefaultWebCreator {

	WebViewHolder(WebView webView) {
		super(webView);
	}
}
