/*
 * Provides one shared content observer whose change callbacks are delivered on the main thread.
 * Its change handling adds nothing to the superclass.
 */
package app.ui.layout;

import android.app.Application;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

public final class ContentChangeObserver extends ContentObserver {
    public static final int DEFAULT_VALUE = 0;
    public Application application;
    public Boolean notified = Boolean.FALSE;

    private ContentChangeObserver() {
        // Binding the handler to the main looper makes onChange run on the UI thread.
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }

    // Lazily created singleton instance.
    public static class InstanceHolder {
        /**
         * The JVM builds this instance once, on first use of the holder class.
         */
        public static final ContentChangeObserver INSTANCE = new ContentChangeObserver();
    }
}
