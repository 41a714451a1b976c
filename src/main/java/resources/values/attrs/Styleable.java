package resources.values.attrs;

import com.dravinor.cyc.R;

/** Attribute arrays for obtainStyledAttributes, in the index order their views read them. */
public final class Styleable {
    public static final int[] LevelView = {R.attr.bubbleColor, R.attr.bubbleRadius, R.attr.ringColor,
            R.attr.ringRadius, R.attr.ringStrokeWidth, R.attr.levelColor, R.attr.centerStrokeWidth,
            R.attr.centerColor, R.attr.centerRadius};
}
