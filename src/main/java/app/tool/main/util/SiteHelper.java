package app.tool.main.util;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** Helpers of the video listings: a network check, the loading dialog, cutting pages by their markers. */
public class SiteHelper {

	private static final String ITEM = "<li class=\"col-md-7 col-sm-4 col-xs-3\">";

	public static AlertDialog dialog;

	/** Whether any network interface is up. */
	public static boolean isNetworkAvailable() {
		try {
			for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (network.isUp()) {
					return true;
				}
			}
		} catch (SocketException e) {
		}
		return false;
	}

	public static void showLoading(Activity activity) {
		dialog = new AlertDialog.Builder(activity).setMessage("加载中…").setView(new ProgressBar(activity)).show();
	}

	/** The text between the first start marker and the next end marker; null if one is missing. */
	public static String extract(String source, String start, String end) {
		int from = source.indexOf(start);
		int to = from < 0 ? -1 : source.indexOf(end, from + start.length());
		return to < 0 ? null : source.substring(from + start.length(), to);
	}

	/** The rows of a listing page, cut as Mhys1Activity cuts them; url is site plus the link. */
	public static ArrayList<HashMap<String, Object>> rows(String page, String site) {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
		for (String piece : extract(page, ITEM, "</ul>").split(ITEM)) {
			HashMap<String, Object> row = new HashMap<>();
			row.put("name", extract(piece, "title=\"", "\""));
			row.put("url", site + extract(piece, "<a href=\"", "\""));
			row.put("img", extract(piece, "data-original=\"", "\""));
			row.put("name1", extract(piece, "<span class=\"pic-text text-right\">", "</span>"));
			row.put("name2", extract(piece, "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
			rows.add(row);
		}
		return rows;
	}
}
