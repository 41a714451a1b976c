/*
 * Behaves exactly as Mhys1Chip1ClickListener: checks this chip, unchecks the other three and
 * reloads page 1 of the chip's tag.
 */
package app.tool.main;

import com.google.android.material.chip.Chip;
import com.ralverel.tool.Mhys1Activity;

/** Category chip 3 of Mhys1Activity: see Mhys1Chip1ClickListener. */
public class Mhys1Chip3ClickListener extends Mhys1Chip1ClickListener {

	public Mhys1Chip3ClickListener(Mhys1Activity activity, Chip chip, Chip otherA, Chip otherB, Chip otherC) {
		super(activity, chip, otherA, otherB, otherC);
	}
}
