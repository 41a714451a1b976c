package app.tool.main.adapter;

import android.view.View;

import app.tool.main.dialog.DialogHelper;

import java.util.Objects;

public final class PageClickListener implements View.OnClickListener {
    public final UrlItemsHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        UrlItemsHolder holder = this.holder;
        int position = this.position;
        Objects.requireNonNull(holder);
        // A short click opens the detail dialog instead; the URL is looked up when clicked, not
        // when bound.
        DialogHelper.showDetail(view.getContext(),
                holder.items.urls[position]);
    }

    public PageClickListener(UrlItemsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
