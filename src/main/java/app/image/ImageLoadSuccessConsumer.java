package app.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ralverel.tool.NineActivity;
import com.ralverel.tool.NineActivity$2;

import lib.core.internal.functions.ValueConsumer;

import java.util.List;

/**
 * Swaps a loaded bitmap list into the grid views, recycling the bitmaps shown before.
 */
public final class ImageLoadSuccessConsumer implements ValueConsumer {
    public final ImageLoadTask task;

    @Override
    public final void accept(Object o) {
        ImageLoadTask task = this.task;
        List list = (List) o;
        ImageLoadTask.Callback listener = task.listener;
        if (listener != null) {
            // A null list skips the swap and only hides the loading and empty views.
            if (list != null) {
                Bitmap bitmap = task.bitmap;
                NineActivity$2 o1 = (NineActivity$2) listener;
                // task.bitmap is recycled here and must not be drawn afterwards.
                bitmap.recycle();
                NineActivity activity = o1.this$0;
                activity.cache.bitmap = null;
                for (ImageView view : activity.imageViews) {
                    view.setImageBitmap(null);
                    view.setVisibility(8);
                }
                List<Bitmap> list1 = o1.this$0.bitmaps;
                if (list1 != null) {
                    for (Bitmap bitmap1 : list1) {
                        bitmap1.recycle();
                    }
                }
                o1.this$0.bitmaps = null;
                // The list is indexed up to gridViews' size, so it must hold at least that many
                // bitmaps or get throws.
                for (int i = 0; i < o1.this$0.gridViews.size(); i++) {
                    o1.this$0.gridViews.get(i).setImageBitmap((Bitmap) list.get(i));
                    o1.this$0.gridViews.get(i).setVisibility(0);
                }
                NineActivity activity1 = o1.this$0;
                // Kept so the next successful load can recycle these.
                activity1.bitmaps = list;
                activity1.loadingView.setVisibility(8);
                o1.this$0.emptyView.setVisibility(8);
            } else {
                NineActivity$2 o1 = (NineActivity$2) listener;
                o1.this$0.loadingView.setVisibility(8);
                o1.this$0.emptyView.setVisibility(8);
            }
        }
    }

    public ImageLoadSuccessConsumer(ImageLoadTask task) {
        this.task = task;
    }
}
