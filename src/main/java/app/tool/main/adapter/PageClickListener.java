/*
 * Clicking a page shows DialogHelper's detail dialog for the URL at this listener's position.
 */
package app.tool.main.adapter;

import android.view.View;

import app.tool.main.dialog.DialogHelper;

public final class PageClickListener implements View.OnClickListener {
    public final UrlItemsHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The URL array is read at click time, so position must still be a valid index into it.
        DialogHelper.showDetail(view.getContext(),
                holder.items.urls[position]);
    }

    public PageClickListener(UrlItemsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
