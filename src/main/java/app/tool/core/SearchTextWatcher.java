/*
 * Reacts to each finished edit of SearchActivity's search box. Empty text clears the results and
 * shows the history again. Other text hides the history layout and requests the site's search
 * page, whose parsed rows replace both activity.rows and the adapter's names. Every edit starts a
 * new request, and each answer is checked against the current text, so only the latest one is
 * shown.
 */
package app.tool.core;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.net.http.HttpRequest;
import app.net.http.callback.ResponseCallback;
import app.tool.main.util.SiteHelper;

import com.ralverel.tool.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;

/** Searches the videos of www.chok8.com for the typed text; empty text shows the history again. */
public class SearchTextWatcher implements TextWatcher {

	private final SearchActivity activity;

	public SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		final String text = s.toString();
		if (text.isEmpty()) {
			// Results are emptied before refreshHistory, so no stale rows remain under the
			// history.
			show(new ArrayList<HashMap<String, Object>>());
			activity.refreshHistory();
			return;
		}
		activity.searchLayout.setVisibility(View.GONE);
		HttpRequest httpRequest = HttpRequest.create(activity, "https://www.chok8.com/vodsearch/-------------.html?wd=" + Uri.encode(text));
		httpRequest.callback = new ResponseCallback() {
			@Override
			public void onResult(String result, Exception exception) {
				// an answer for text that has changed since is dropped
				if (!text.equals(activity.searchEdit.getText().toString())) {
					return;
				}
				try {
					show(SiteHelper.rows(result, "https://www.chok8.com"));
				} catch (Exception e) {
					// no page, or a page without a list: nothing found
					show(new ArrayList<HashMap<String, Object>>());
				}
			}
		};
		httpRequest.execute();
	}

	private void show(ArrayList<HashMap<String, Object>> rows) {
		// activity.rows and the adapter's items are kept in the same order, so a tapped position
		// indexes the matching row.
		activity.rows = rows;
		activity.resultAdapter.items.clear();
		for (HashMap<String, Object> row : rows) {
			activity.resultAdapter.items.add((String) row.get("name"));
		}
		activity.resultAdapter.notifyDataSetChanged();
	}
}
