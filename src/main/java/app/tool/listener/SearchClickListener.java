package app.tool.listener;

import android.view.View;

import com.ralverel.tool.BqbActivity;

/** The search button of BqbActivity: an empty keyword is an error, else page 1 of its memes is listed. */
public class SearchClickListener implements View.OnClickListener {

	private final BqbActivity activity;

	public SearchClickListener(BqbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String keyword = activity.searchEditText.getText().toString();
		if (keyword.isEmpty()) {
			activity.searchInputLayout.setError("请输入关键词");
			activity.searchInputLayout.setErrorEnabled(true);
			return;
		}
		activity.searchKeyword = keyword;
		new EmojiRefreshListener(activity).onRefresh(activity.refreshLayout);
	}
}
