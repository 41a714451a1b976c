package app.tool.core;

import android.view.View;

import app.search.base.dialog.ItemClickListener;
import app.tool.core.image.SearchHistory;
import app.tool.main.VideoItemClickListener;

import com.ralverel.tool.SearchActivity;
import com.ralverel.tool.Ysxq1Activity;

/** A tapped result: the typed text goes into the history, and Ysxq1Activity opens for the video. */
public class SearchResultClickListener implements ItemClickListener {

	private final SearchActivity activity;

	public SearchResultClickListener(SearchActivity activity) {
		this.activity = activity;
		// SearchActivity reads the history right after making this listener
		SearchHistory.getInstance().use(activity);
	}

	@Override
	public void onItemClick(View view, int position) {
		SearchHistory.getInstance().add(activity.searchEdit.getText().toString());
		VideoItemClickListener.open(view, Ysxq1Activity.class, activity.rows.get(position));
	}
}
