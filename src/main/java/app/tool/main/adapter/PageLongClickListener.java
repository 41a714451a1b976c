/*
 * Long-pressing a page shows a DialogHelper dialog for the URL at this listener's position,
 * reading urls at press time.
 */
package app.tool.main.adapter;

import android.view.View;

import app.tool.main.dialog.DialogHelper;

public final class PageLongClickListener implements View.OnLongClickListener {
    public final UrlItemsHolder holder;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        DialogHelper.show(view.getContext(),
                holder.items.urls[position]);
        // Returning false leaves the long click unconsumed.
        return false;
    }

    public PageLongClickListener(UrlItemsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
