/*
 * Stand-in for the SmartRefreshLayout library (not served): a layout around one list. A pull down
 * at the list's top refreshes, a push up at its end loads more, until finishRefresh/finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout {

	private OnRefreshLoadMoreListener listener;
	private float downY;
	private boolean busy;

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the listener of both pulls. */
	public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
		this.listener = listener;
	}

	public void finishRefresh() {
		busy = false;
	}

	public void finishLoadMore() {
		busy = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null && !busy
				&& getChildCount() > 0) {
			float distance = event.getY() - downY;
			float pull = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
			if (distance > pull && !getChildAt(0).canScrollVertically(-1)) {
				busy = true;
				listener.onRefresh(this);
			} else if (distance < -pull && !getChildAt(0).canScrollVertically(1)) {
				busy = true;
				listener.onLoadMore(this);
			}
		}
		return super.dispatchTouchEvent(event);
	}
}
