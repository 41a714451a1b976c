/*
 * Narrows the inherited navigation listener to YsxqActivity and adds no behaviour.
 */
package com.search.dialog;

import com.ralverel.tool.YsxqActivity;

public class NavigationClickListener extends app.tool.listener.NavigationClickListener {

	public NavigationClickListener(YsxqActivity activity) {
		super(activity);
	}
}
