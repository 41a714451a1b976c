package app.tool.main.adapter;

import android.view.View;

/** Holds a list's URLs; a bound item's click shows its URL's details, a long click its options. */
public class UrlItemsHolder {

	public final Items items = new Items();

	public UrlItemsHolder(String[] urls) {
		items.urls = urls;
	}

	public void bind(View item, int position) {
		item.setOnClickListener(new PageClickListener(this, position));
		item.setOnLongClickListener(new PageLongClickListener(this, position));
	}

	public static class Items {
		public String[] urls;
	}
}
