/*
 * Handles a finished image load by moving the resulting bitmaps into the listener's activity. With
 * a non-null list, it recycles the task's bitmap, clears and hides the image views, and recycles
 * the bitmaps shown before. It then puts the list's entries into the grid views in order and
 * stores the list as the activity's bitmaps. The loading and empty views are hidden whether or not
 * the list is null, and nothing happens when there is no listener.
 */
package app.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ralverel.tool.NineActivity;
import com.ralverel.tool.NineLoadCallback;

import lib.core.internal.functions.ValueConsumer;

import java.util.List;

public final class ImageLoadSuccessConsumer implements ValueConsumer {
    public final ImageLoadTask task;

    @Override
    public final void accept(Object value) {
        ImageLoadTask task = this.task;
        List list = (List) value;
        ImageLoadTask.Callback listener = task.listener;
        if (listener != null) {
            if (list != null) {
                Bitmap bitmap = task.bitmap;
                NineLoadCallback callback = (NineLoadCallback) listener;
                // The task's bitmap is recycled here, so it must not be drawn or read after this
                // consumer runs.
                bitmap.recycle();
                NineActivity activity = callback.activity;
                activity.cache.bitmap = null;
                for (ImageView view : activity.imageViews) {
                    view.setImageBitmap(null);
                    view.setVisibility(View.GONE);
                }
                List<Bitmap> shownBitmaps = activity.bitmaps;
                if (shownBitmaps != null) {
                    for (Bitmap shownBitmap : shownBitmaps) {
                        shownBitmap.recycle();
                    }
                }
                activity.bitmaps = null;
                for (int i = 0; i < activity.gridViews.size(); i++) {
                    // Entry i goes to grid view i, so the list needs at least as many bitmaps as
                    // there are grid views, or get throws IndexOutOfBoundsException.
                    activity.gridViews.get(i).setImageBitmap((Bitmap) list.get(i));
                    activity.gridViews.get(i).setVisibility(View.VISIBLE);
                }
                activity.bitmaps = list;
                activity.loadingView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                NineLoadCallback callback = (NineLoadCallback) listener;
                callback.activity.loadingView.setVisibility(View.GONE);
                callback.activity.emptyView.setVisibility(View.GONE);
            }
        }
    }

    public ImageLoadSuccessConsumer(ImageLoadTask task) {
        this.task = task;
    }
}
