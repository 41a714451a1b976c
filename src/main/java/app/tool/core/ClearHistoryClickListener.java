package app.tool.core;

import android.view.View;

import app.tool.core.image.SearchHistory;

import com.ralverel.tool.SearchActivity;

/** The delete control: empties the history, which hides its panel. */
public class ClearHistoryClickListener implements View.OnClickListener {

	private final SearchActivity activity;

	public ClearHistoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SearchHistory.getInstance().clear();
		activity.refreshHistory();
	}
}
