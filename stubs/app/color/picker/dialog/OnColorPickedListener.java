/* Stand-in for a renamed copy of QuadFlask's colour-picker library: told of the colour confirmed in the dialog. */
package app.color.picker.dialog;

import android.content.DialogInterface;

public interface OnColorPickedListener {
	void onColorPicked(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
