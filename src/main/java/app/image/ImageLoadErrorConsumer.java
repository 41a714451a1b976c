/*
 * Handles a failed image load by printing the throwable's stack trace and, when the task has a
 * listener, hiding the loading and empty views of that listener's activity.
 */
package app.image;

import android.view.View;

import com.ralverel.tool.NineLoadCallback;

import lib.core.internal.functions.ValueConsumer;

public final class ImageLoadErrorConsumer implements ValueConsumer {
    public final ImageLoadTask task;

    @Override
    public final void accept(Object value) {
        Throwable e = (Throwable) value;
        e.printStackTrace();
        ImageLoadTask.Callback listener = task.listener;
        if (listener != null) {
            // A listener that is not a NineLoadCallback makes this cast throw ClassCastException.
            NineLoadCallback callback = (NineLoadCallback) listener;
            callback.activity.loadingView.setVisibility(View.GONE);
            callback.activity.emptyView.setVisibility(View.GONE);
        }
    }

    public ImageLoadErrorConsumer(ImageLoadTask task) {
        this.task = task;
    }
}
