/*
 * Stand-in for a renamed copy of a web-container library, which no registry serves: puts a WebView
 * with a thin progress indicator into a parent, installs the app's chrome client and loads a URL.
 * app.web.browser.WebAgent is another name for it.
 */
package app.web.core;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class WebPage {

	public final DefaultWebCreator creator;

	WebPage(DefaultWebCreator creator) {
		this.creator = creator;
	}

	/** Steps back in the page history; false when there is no earlier page. */
	public boolean back() {
		if (!creator.webView.canGoBack()) {
			return false;
		}
		creator.webView.goBack();
		return true;
	}

	public static class Builder {
		final Activity activity;
		ViewGroup parent;
		ViewGroup.LayoutParams params;
		int indicatorColor;
		public ChromeClient webChromeClient;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setParent(ViewGroup parent, ViewGroup.LayoutParams params) {
			this.parent = parent;
			this.params = params;
			return this;
		}

		public IndicatorBuilder useIndicator(int color) {
			indicatorColor = color;
			return new IndicatorBuilder(this);
		}
	}

	public static class IndicatorBuilder {
		public final Builder builder;

		IndicatorBuilder(Builder builder) {
			this.builder = builder;
		}

		public ReadyBuilder create() {
			return new ReadyBuilder(builder);
		}
	}

	public static class ReadyBuilder {
		private final Builder builder;
		private DefaultWebCreator creator;

		ReadyBuilder(Builder builder) {
			this.builder = builder;
		}

		/** Puts the WebView and its indicator into the parent. */
		public ReadyBuilder ready() {
			if (creator != null) {
				return this;
			}
			Activity activity = builder.activity;
			FrameLayout frame = new FrameLayout(activity);
			WebView webView = new WebView(activity);
			frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
			indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
			int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
			frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
			builder.parent.addView(frame, builder.params);
			ChromeClient client = builder.webChromeClient != null ? builder.webChromeClient : new ChromeClient();
			client.indicator = indicator;
			webView.getSettings().setJavaScriptEnabled(true);
			// links open inside the page, so that back can step through them
			webView.setWebViewClient(new WebViewClient());
			webView.setWebChromeClient(client);
			creator = new DefaultWebCreator(webView);
			return this;
		}

		public WebPage go(String url) {
			ready();
			if (url != null) {
				creator.webView.loadUrl(url);
			}
			return new WebPage(creator);
		}
	}
}
