package app.support.inline.common.shared;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class Views {

	/** The activity of the given type behind a view's context, which may be wrapped. */
	public static <T> T activityOf(View view, Class<T> type) {
		Context context = view.getContext();
		while (!type.isInstance(context)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return type.cast(context);
	}
}
