package app.tool.core;

import android.view.View;
import android.widget.TextView;

import com.ralverel.tool.SearchActivity;

/** A tapped history chip: its keyword goes into the search box, which searches it. */
public class HistoryItemClickListener implements View.OnClickListener {

	private final SearchActivity activity;

	public HistoryItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View chip) {
		activity.searchEdit.setText(((TextView) chip).getText());
		activity.searchEdit.setSelection(activity.searchEdit.length());
	}
}
