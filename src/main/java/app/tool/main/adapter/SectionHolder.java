package app.tool.main.adapter;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A section whose header shows or hides arrow, turning icon; prefs keeps the choice under "3". */
public class SectionHolder extends RecyclerView.ViewHolder {

	public final SharedPreferences prefs;
	public final View arrow;
	public final View icon;

	public SectionHolder(View header, View arrow, View icon, SharedPreferences prefs) {
		super(header);
		this.prefs = prefs;
		this.arrow = arrow;
		this.icon = icon;
		boolean open = prefs.getBoolean("3", true);
		arrow.setVisibility(open ? View.VISIBLE : View.GONE);
		icon.setRotation(open ? 90 : 0);
		header.setOnClickListener(new ToggleClickListener(this));
	}
}
