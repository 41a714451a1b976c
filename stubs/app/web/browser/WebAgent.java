/* Stand-in for a renamed copy of a web-container library: another name for app.web.core.WebPage, which does the work. */
package app.web.browser;

import android.app.Activity;
import android.view.ViewGroup;

import app.web.core.WebPage;

public class WebAgent {

	public static final int defaultMode = 0;

	private final WebPage page;
	public final WebViewHolder webCreator;

	WebAgent(WebPage page) {
		this.page = page;
		webCreator = new WebViewHolder(page.creator.webView);
	}

	public boolean goBack() {
		return page.back();
	}

	public static class Builder {
		private final WebPage.Builder builder;

		public Builder(Activity activity) {
			builder = new WebPage.Builder(activity);
		}

		public Builder setParent(ViewGroup parent, ViewGroup.LayoutParams params) {
			builder.setParent(parent, params);
			return this;
		}

		public ConfigBuilder indicatorColor(int color) {
			return new ConfigBuilder(builder.useIndicator(color));
		}
	}

	public static class Options {
		public BrowserChromeClient chromeClient;
	}

	public static class ConfigBuilder {
		private final WebPage.IndicatorBuilder indicator;
		public final Options options = new Options();

		ConfigBuilder(WebPage.IndicatorBuilder indicator) {
			this.indicator = indicator;
		}

		public PreparedAgent create() {
			indicator.builder.webChromeClient = options.chromeClient;
			return new PreparedAgent(indicator.create());
		}
	}

	public static class PreparedAgent {
		private final WebPage.ReadyBuilder ready;

		PreparedAgent(WebPage.ReadyBuilder ready) {
			this.ready = ready;
		}

		public PreparedAgent ready() {
			ready.ready();
			return this;
		}

		public WebAgent open(String url) {
			return new WebAgent(ready.go(url));
		}
	}
}
