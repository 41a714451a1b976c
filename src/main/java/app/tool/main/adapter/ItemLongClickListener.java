/*
 * Long-pressing an item shows a DialogHelper dialog for the path stored at this listener's
 * position in the holder's items.
 */
package app.tool.main.adapter;

import android.view.View;

import app.tool.main.dialog.DialogHelper;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final PathItemsHolder holder;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        DialogHelper.show(view.getContext(),
                holder.items.paths[position]);
        // Returning false leaves the long click unconsumed.
        return false;
    }

    public ItemLongClickListener(PathItemsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
