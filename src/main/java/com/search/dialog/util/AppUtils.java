package com.search.dialog.util;

import app.tool.main.util.SiteHelper;

/** Helpers of YsxqActivity: cutting a page by its markers, and the guard of its request. */
public class AppUtils {

	/** SiteHelper.extract: null if a marker is missing. */
	public static String substringBetween(String source, String start, String end) {
		return SiteHelper.extract(source, start, end);
	}

	/** Whether the request is to be skipped: no network. */
	public static boolean isBlocked() {
		return !SiteHelper.isNetworkAvailable();
	}
}
