/* Stand-in for a renamed copy of a web-container library: the chrome client WebPage installs; it drives the progress indicator. */
package app.web.core;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ChromeClient extends WebChromeClient {

	ProgressBar indicator;

	@Override
	public void onProgressChanged(WebView view, int progress) {
		indicator.setProgress(progress);
		indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
	}
}
