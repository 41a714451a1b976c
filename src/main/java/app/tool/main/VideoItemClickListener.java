/*
 * Opens a detail screen for one listed video. A click looks up the row at the stored position in
 * the adapter's items and passes its name, url and img strings as intent extras to Ysxq1Activity;
 * the static open method is also used by other lists that target other detail activities.
 */
package app.tool.main;

import android.content.Intent;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.Mhys1Activity;
import com.ralverel.tool.Ysxq1Activity;

import java.util.HashMap;

/** A row of Mhys1Activity: opens Ysxq1Activity for it. */
public class VideoItemClickListener implements View.OnClickListener {

	private final Mhys1Activity.VideoAdapter adapter;
	private final int position;

	public VideoItemClickListener(Mhys1Activity.VideoAdapter adapter, MaterialCardView poster, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		open(view, Ysxq1Activity.class, adapter.items.get(position));
	}

	/** Opens the detail activity with a row's name, url and img. */
	public static void open(View view, Class<?> activity, HashMap<String, Object> row) {
		view.getContext().startActivity(new Intent(view.getContext(), activity)
				.putExtra("name", (String) row.get("name"))
				.putExtra("url", (String) row.get("url"))
				.putExtra("img", (String) row.get("img")));
	}
}
