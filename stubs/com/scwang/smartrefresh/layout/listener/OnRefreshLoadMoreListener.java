/* Stand-in for the SmartRefreshLayout library: the listener of a SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnRefreshLoadMoreListener {
	void onRefresh(SmartRefreshLayout refreshLayout);

	void onLoadMore(SmartRefreshLayout refreshLayout);
}
