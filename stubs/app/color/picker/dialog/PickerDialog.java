/* Stand-in for a renamed copy of QuadFlask's colour-picker library: builds the alert dialog that holds the picker. */
package app.color.picker.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.color.picker.ColorPicker;

public class PickerDialog {

	public AlertDialog.Builder alertBuilder;
	public ColorPicker colorPicker;
	public boolean cancelable;

	public PickerDialog(Context context, int themeResId) {
		alertBuilder = new AlertDialog.Builder(context, themeResId);
		colorPicker = new ColorPicker(alertBuilder.getContext());
		alertBuilder.setView(colorPicker);
	}

	public void setColor(int initialColor) {
		colorPicker.setSelectedColor(initialColor);
	}

	/** FLOWER, the one style there is, is what the picker draws. */
	public void setStyle(ColorPicker.Style style) {
	}

	public AlertDialog create() {
		return alertBuilder.setCancelable(cancelable).create();
	}
}
