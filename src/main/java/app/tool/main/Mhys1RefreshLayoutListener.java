/*
 * Fetches one listing page at a time into the activity's shared item list, using the activity's
 * baseUrl and pageNumber fields as the paging state. A refresh sets the page to 1, rebuilds the
 * adapter over a cleared list and ends the refresh animation; a load-more raises the page, appends
 * its rows and ends the load-more animation.
 */
package app.tool.main;

import app.net.http.HttpRequest;
import app.net.http.callback.ResponseCallback;
import app.tool.main.util.SiteHelper;

import com.ralverel.tool.Mhys1Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** Paging of Mhys1Activity: a refresh lists page 1 again, a load-more appends the next page. */
public class Mhys1RefreshLayoutListener implements OnRefreshLoadMoreListener {

	private final Mhys1Activity activity;

	public Mhys1RefreshLayoutListener(Mhys1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(SmartRefreshLayout refreshLayout) {
		activity.pageNumber = 1;
		load(refreshLayout, true);
	}

	@Override
	public void onLoadMore(SmartRefreshLayout refreshLayout) {
		activity.pageNumber++;
		load(refreshLayout, false);
	}

	private void load(final SmartRefreshLayout refreshLayout, final boolean refresh) {
		// A base ending in "3-" with page 2 gives a URL ending in "3-2.html".
		HttpRequest httpRequest = HttpRequest.create(activity, activity.baseUrl + activity.pageNumber + ".html");
		httpRequest.addParam("Charset", "UTF-8");
		httpRequest.callback = new ResponseCallback() {
			@Override
			public void onResult(String result, Exception exception) {
				try {
					activity.cachedItems = SiteHelper.rows(result, "https://www.chok8.com");
					// the adapter binds activity.items
					if (refresh) {
						activity.items.clear();
						activity.recyclerView.setAdapter(activity.new VideoAdapter(activity.items));
					}
					activity.items.addAll(activity.cachedItems);
					activity.recyclerView.getAdapter().notifyDataSetChanged();
				} catch (Exception e) {
					// a failed request, or a page past the end, adds nothing
				}
				// Sits outside the try, so the spinner stops even when parsing throws.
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
