package app.tool.core;

import app.tool.listener.NavigationClickListener;

import com.ralverel.tool.SearchActivity;

/** The toolbar's back arrow: NavigationClickListener under SearchActivity's name. */
public class SearchNavigationClickListener extends NavigationClickListener {

	public SearchNavigationClickListener(SearchActivity activity) {
		super(activity);
	}
}
