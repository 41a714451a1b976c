/*
 * Makes one category chip a single choice among four: a click checks it, unchecks the three others
 * and points the activity's base URL at the chip's tag. It then runs a new refresh listener's
 * onRefresh, which resets paging to page 1 and replaces the list.
 */
package app.tool.main;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.ralverel.tool.Mhys1Activity;

/** A category chip of Mhys1Activity (its tag): checks it, unchecks the others, lists page 1 of it. */
public class Mhys1Chip1ClickListener implements View.OnClickListener {

	private final Mhys1Activity activity;
	private final Chip chip;
	private final Chip[] others;

	public Mhys1Chip1ClickListener(Mhys1Activity activity, Chip chip, Chip otherA, Chip otherB, Chip otherC) {
		this.activity = activity;
		this.chip = chip;
		this.others = new Chip[] {otherA, otherB, otherC};
	}

	@Override
	public void onClick(View view) {
		chip.setChecked(true);
		for (Chip other : others) {
			other.setChecked(false);
		}
		// For a tag of 2, the refresh then requests this base plus "1.html", ending in
		// vodtype/2-1.html.
		activity.baseUrl = "https://www.chok8.com/vodtype/" + chip.getTag() + "-";
		new Mhys1RefreshLayoutListener(activity).onRefresh(activity.refreshLayout);
	}
}
