package com.search.dialog;

import android.view.View;

import app.support.inline.common.shared.Views;

import com.ralverel.tool.YsxqActivity;

/** An episode of YsxqActivity: plays the activity's parsedUrl plus its url in Browser1Activity. */
public class EpisodeClickListener implements View.OnClickListener {

	private final YsxqActivity.VideoAdapter adapter;
	private final int position;

	public EpisodeClickListener(YsxqActivity.VideoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// the list may have been emptied under the adapter
		if (position < adapter.videos.size()) {
			String parsedUrl = Views.activityOf(view, YsxqActivity.class).parsedUrl;
			lib.ui.core.EpisodeClickListener.play(view, (parsedUrl == null ? "" : parsedUrl) + adapter.videos.get(position).get("url"));
		}
	}
}
