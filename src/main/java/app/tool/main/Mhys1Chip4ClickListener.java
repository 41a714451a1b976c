/*
 * Only passes its arguments on to Mhys1Chip1ClickListener, whose click checks this chip, unchecks
 * the rest and lists page 1 of its tag.
 */
package app.tool.main;

import com.google.android.material.chip.Chip;
import com.ralverel.tool.Mhys1Activity;

/** Category chip 4 of Mhys1Activity: see Mhys1Chip1ClickListener. */
public class Mhys1Chip4ClickListener extends Mhys1Chip1ClickListener {

	public Mhys1Chip4ClickListener(Mhys1Activity activity, Chip chip, Chip otherA, Chip otherB, Chip otherC) {
		super(activity, chip, otherA, otherB, otherC);
	}
}
