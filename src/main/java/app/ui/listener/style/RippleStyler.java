/*
 * Replaces a view's background with a RippleDrawable whose content is a filled rounded rectangle,
 * so touches ripple in rippleColor over backgroundColor.
 */
package app.ui.listener.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

public class RippleStyler {

	/** Gives the view a ripple over a rounded background; the corner radii are in dp. */
	public static void applyRipple(Context context, View view, int backgroundColor, int rippleColor,
			int topLeft, int topRight, int bottomLeft, int bottomRight) {
		float dp = context.getResources().getDisplayMetrics().density;
		GradientDrawable background = new GradientDrawable();
		background.setColor(backgroundColor);
		// Radii go as x,y pairs clockwise from top left, so bottom right precedes bottom left; at
		// density 2 a 12 dp corner becomes 24 px.
		background.setCornerRadii(new float[] {topLeft * dp, topLeft * dp, topRight * dp, topRight * dp,
				bottomRight * dp, bottomRight * dp, bottomLeft * dp, bottomLeft * dp});
		view.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), background, null));
	}
}
