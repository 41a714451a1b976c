/* Stand-in for a renamed copy of QuadFlask's colour-picker library: told of each colour the picker shows. */
package app.color.picker;

public interface OnColorChangeListener {
	void onColorChanged(int selectedColor);
}
