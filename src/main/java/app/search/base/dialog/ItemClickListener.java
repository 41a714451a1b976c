package app.search.base.dialog;

import android.view.View;

/** A tap on a row of SearchResultAdapter. */
public interface ItemClickListener {
	void onItemClick(View view, int position);
}
