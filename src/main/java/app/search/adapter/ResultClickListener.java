package app.search.adapter;

import android.view.View;

/** Hands a tap on a result row to the adapter's itemClickListener. */
public class ResultClickListener implements View.OnClickListener {

	private final SearchResultAdapter adapter;
	private final int position;

	public ResultClickListener(SearchResultAdapter adapter, SearchResultAdapter.ResultViewHolder holder, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemClickListener.onItemClick(view, position);
	}
}
