/*
 * Drives SmartRefreshLayout paging for BqbActivity's meme search. Both gestures change
 * activity.page and call load, which requests that page for activity.searchKeyword. load parses
 * the JSON list into activity.searchResults and appends it to activity.emojiItems. A refresh first
 * clears the list and installs a new adapter over it.
 */
package app.tool.listener;

import android.net.Uri;

import app.net.http.HttpRequest;
import app.net.http.callback.ResponseCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.BqbActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

/** Paging of the meme search: a refresh lists page 1 of the keyword again, a load-more appends the next page. */
public class EmojiRefreshListener implements OnRefreshLoadMoreListener {

	private final BqbActivity activity;

	public EmojiRefreshListener(BqbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(SmartRefreshLayout refreshLayout) {
		// Reset, so a refresh after loading pages 2 and 3 starts again from page 1.
		activity.page = 1;
		load(refreshLayout, true);
	}

	@Override
	public void onLoadMore(SmartRefreshLayout refreshLayout) {
		// Incremented before the request, so page 1 followed by a load-more asks for page 2.
		activity.page++;
		load(refreshLayout, false);
	}

	private void load(final SmartRefreshLayout refreshLayout, final boolean refresh) {
		HttpRequest httpRequest = HttpRequest.create(activity, "https://www.dbbqb.com/api/search/json?page=" + activity.page
				+ "&w=" + Uri.encode(activity.searchKeyword));
		httpRequest.callback = new ResponseCallback() {
			@Override
			public void onResult(String result, Exception exception) {
				try {
					activity.searchResults = new Gson().fromJson(result, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
					// the adapter binds activity.emojiItems
					if (refresh) {
						activity.emojiItems.clear();
						// A new adapter over the same emojiItems list, so the appended results
						// below show through it.
						activity.recyclerView.setAdapter(activity.new EmojiAdapter(activity.emojiItems));
					}
					activity.emojiItems.addAll(activity.searchResults);
					activity.recyclerView.getAdapter().notifyDataSetChanged();
				} catch (Exception e) {
					// a failed request adds nothing
				}
				// Outside the try, so the refresh or load-more indicator stops after success and
				// after failure alike.
				if (refresh) {
					refreshLayout.finishRefresh();
				} else {
					refreshLayout.finishLoadMore();
				}
			}
		};
		httpRequest.execute();
	}
}
