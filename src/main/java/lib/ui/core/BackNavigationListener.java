/*
 * Narrows the inherited NavigationClickListener to Ysxq1Activity and adds no behaviour of its own.
 */
package lib.ui.core;

import app.tool.listener.NavigationClickListener;

import com.ralverel.tool.Ysxq1Activity;

public class BackNavigationListener extends NavigationClickListener {

	public BackNavigationListener(Ysxq1Activity activity) {
		super(activity);
	}
}
