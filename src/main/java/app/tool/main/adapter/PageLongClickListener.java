package app.tool.main.adapter;

import android.view.View;

import app.tool.main.dialog.DialogHelper;

import java.util.Objects;

public final class PageLongClickListener implements View.OnLongClickListener {
    public final UrlItemsHolder holder;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        UrlItemsHolder holder = this.holder;
        int position = this.position;
        Objects.requireNonNull(holder);
        DialogHelper.show(view.getContext(),
                holder.items.urls[position]);
        // Returning false leaves the long press unconsumed; the URL is read from the holder at
        // press time.
        return false;
    }

    public PageLongClickListener(UrlItemsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
