package app.tool.core.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The searched keywords, newest first, without duplicates, kept in the app's preferences. */
public class SearchHistory {

	private static final SearchHistory INSTANCE = new SearchHistory();

	private SharedPreferences preferences;

	public static SearchHistory getInstance() {
		return INSTANCE;
	}

	/** Reads and writes the history in the preferences of the context's app. */
	public void use(Context context) {
		preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
	}

	/** A copy of the keywords; empty before use(). */
	public List<String> getHistory() {
		String saved = preferences == null ? "[]" : preferences.getString("keywords", "[]");
		return new ArrayList<>(Arrays.asList(new Gson().fromJson(saved, String[].class)));
	}

	public void add(String keyword) {
		List<String> history = getHistory();
		history.remove(keyword);
		history.add(0, keyword);
		save(history);
	}

	public void clear() {
		save(new ArrayList<String>());
	}

	private void save(List<String> history) {
		preferences.edit().putString("keywords", new Gson().toJson(history)).apply();
	}
}
