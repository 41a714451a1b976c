/*
 * Stand-in for a flow layout manager library (not served): places the items left to right and
 * starts a new row where the next one does not fit.
 */
package com.library.flowlayout;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		return true;
	}

	/**
	 * Places every item on each pass and never scrolls, unlike the library's manager, which
	 * scrolls and lays out only the rows in view.
	 */
	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		detachAndScrapAttachedViews(recycler);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < state.getItemCount(); i++) {
			View view = recycler.getViewForPosition(i);
			addView(view);
			measureChildWithMargins(view, 0, 0);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
			int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
			int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
			if (left + width > getWidth() - getPaddingRight() && left > getPaddingLeft()) {
				left = getPaddingLeft();
				top += rowHeight;
				rowHeight = 0;
			}
			layoutDecoratedWithMargins(view, left, top, left + width, top + height);
			left += width;
			rowHeight = Math.max(rowHeight, height);
		}
	}
}
