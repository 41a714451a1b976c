package lib.ui.core.text;

import app.tool.main.util.SiteHelper;

/** Helpers of Ysxq1Activity: cutting a page by its markers, and the network check. */
public class StringCutter {

	/** SiteHelper.extract: null if a marker is missing. */
	public static String between(String source, String start, String end) {
		return SiteHelper.extract(source, start, end);
	}

	public static boolean isNetworkAvailable() {
		return SiteHelper.isNetworkAvailable();
	}
}
