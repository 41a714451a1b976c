/*
 * Draws a wheel the size of the view's shorter side, centred in the view. Each of n names gets an
 * equal sector of 360 / n degrees, coloured by its start angle, with its name in white partway out
 * along the sector's middle angle. With 4 names, name 1 spans 90° to 180°, gets hue 90, and has
 * its label at 135°.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Draws the names as equal sectors of a wheel. */
public class NameWheelView extends View {

	/**
	 * setNames keeps the caller's list itself, not a copy.
	 */
	public List<String> names = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NameWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setNames(List<String> names) {
		this.names = names;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// The square is centred, so the spare space on the longer side is split evenly.
		RectF wheel = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
		float sweep = 360f / names.size();
		paint.setTextSize(size / 16);
		for (int i = 0; i < names.size(); i++) {
			paint.setColor(Color.HSVToColor(new float[] {i * sweep, 0.7f, 0.7f}));
			canvas.drawArc(wheel, i * sweep, sweep, true, paint);
			double middle = Math.toRadians((i + 0.5) * sweep);
			paint.setColor(Color.WHITE);
			// Labels sit size / 3 from the centre, which is two thirds of the radius of size / 2.
			canvas.drawText(names.get(i), wheel.centerX() + (float) Math.cos(middle) * size / 3,
					wheel.centerY() + (float) Math.sin(middle) * size / 3, paint);
		}
	}
}
