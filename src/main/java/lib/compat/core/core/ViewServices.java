package lib.compat.core.core;

import android.view.View;

import app.support.inline.common.shared.Outlines;

/** Another name for Outlines.serviceOf: a system service through a view's context. */
public class ViewServices {

	public static Object getSystemService(View view, String name) {
		return Outlines.serviceOf(view, name);
	}
}
