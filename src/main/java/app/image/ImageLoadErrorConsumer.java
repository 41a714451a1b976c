package app.image;

import com.ralverel.tool.NineActivity$2;

import lib.core.internal.functions.ValueConsumer;

import java.util.Objects;

public final class ImageLoadErrorConsumer implements ValueConsumer {
    public final ImageLoadTask task;

    @Override
    public final void accept(Object o) {
        ImageLoadTask task = this.task;
        Throwable e = (Throwable) o;
        Objects.requireNonNull(task);
        e.printStackTrace();
        ImageLoadTask.Callback listener = task.listener;
        // Without a callback the error is only printed; otherwise both status views are hidden, as
        // for a null result.
        if (listener != null) {
            NineActivity$2 o2 = (NineActivity$2) listener;
            o2.this$0.loadingView.setVisibility(8);
            o2.this$0.emptyView.setVisibility(8);
        }
    }

    public ImageLoadErrorConsumer(ImageLoadTask task) {
        this.task = task;
    }
}
