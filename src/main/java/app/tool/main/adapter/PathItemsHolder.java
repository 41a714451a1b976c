package app.tool.main.adapter;

import android.view.View;

/** Holds a list's file paths; a bound item's long click shows its path's options. */
public class PathItemsHolder {

	public final Items items = new Items();

	public PathItemsHolder(String[] paths) {
		items.paths = paths;
	}

	public void bind(View item, int position) {
		item.setOnLongClickListener(new ItemLongClickListener(this, position));
	}

	public static class Items {
		public String[] paths;
	}
}
