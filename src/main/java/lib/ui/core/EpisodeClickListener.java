package lib.ui.core;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Browser1Activity;
import com.ralverel.tool.Ysxq1Activity;

/** An episode of Ysxq1Activity: plays its url in Browser1Activity. */
public class EpisodeClickListener implements View.OnClickListener {

	private final Ysxq1Activity.EpisodeAdapter adapter;
	private final int position;

	public EpisodeClickListener(Ysxq1Activity.EpisodeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// the list may have been emptied under the adapter
		if (position < adapter._data.size()) {
			play(view, (String) adapter._data.get(position).get("url"));
		}
	}

	/** Opens Browser1Activity at url. */
	public static void play(View view, String url) {
		view.getContext().startActivity(new Intent(view.getContext(), Browser1Activity.class).putExtra("网址", url));
	}
}
