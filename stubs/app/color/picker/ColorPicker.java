/*
 * Stand-in for a renamed copy of QuadFlask's colour-picker library (no registry serves it): a
 * flower of colour dots to tap (hue by angle, saturation by ring) over a field that shows the
 * picked colour as #AARRGGBB and takes any colour typed in.
 */
package app.color.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ColorPicker extends LinearLayout {

	/**
	 * Only FLOWER exists in this stub, unlike QuadFlask's picker, which also offers a CIRCLE wheel
	 * type.
	 */
	public enum Style { FLOWER }

	public ArrayList<OnColorChangeListener> colorChangeListeners = new ArrayList<>();
	private final EditText colorEdit;
	private final View flower;
	private int density = 10;
	private int selectedColor = Color.WHITE;

	public ColorPicker(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		int size = (int) (240 * getResources().getDisplayMetrics().density);
		flower = new Flower(context);
		addView(flower, new LayoutParams(size, size));
		colorEdit = new EditText(context);
		colorEdit.setSingleLine();
		addView(colorEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		colorEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					selectedColor = Color.parseColor(s.toString());
				} catch (RuntimeException e) {
					return;
				}
				for (OnColorChangeListener listener : colorChangeListeners) {
					listener.onColorChanged(selectedColor);
				}
			}
		});
	}

	public void setSelectedColor(int color) {
		colorEdit.setText(String.format("#%08X", color));
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	public void setDensity(int density) {
		this.density = density;
		flower.invalidate();
	}

	public void setColorEditTextColor(int color) {
		colorEdit.setTextColor(color);
	}

	private class Flower extends View {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Flower(Context context) {
			super(context);
		}

		private int colorAt(int ring, int dot, int dots) {
			return Color.HSVToColor(new float[] {360f * dot / dots, ring / (float) density, 1f});
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float step = getWidth() / 2f / (density + 0.5f);
			for (int ring = 0; ring <= density; ring++) {
				int dots = Math.max(1, ring * 6);
				for (int dot = 0; dot < dots; dot++) {
					double angle = 2 * Math.PI * dot / dots;
					paint.setColor(colorAt(ring, dot, dots));
					canvas.drawCircle(getWidth() / 2f + (float) (ring * step * Math.cos(angle)),
							getHeight() / 2f + (float) (ring * step * Math.sin(angle)), step * 0.45f, paint);
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float step = getWidth() / 2f / (density + 0.5f);
			double dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
			int ring = (int) Math.min(density, Math.round(Math.hypot(dx, dy) / step));
			int dots = Math.max(1, ring * 6);
			int dot = (int) Math.round((Math.atan2(dy, dx) / (2 * Math.PI) + 1) * dots) % dots;
			setSelectedColor(colorAt(ring, dot, dots));
			return true;
		}
	}
}
