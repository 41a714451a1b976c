/* Stand-in for a renamed copy of QuadFlask's colour-picker library: the confirm button, handing the picked colour on. */
package app.color.picker.dialog;

import android.content.DialogInterface;

public class ConfirmListener implements DialogInterface.OnClickListener {

	private final PickerDialog builder;
	private final OnColorPickedListener listener;

	public ConfirmListener(PickerDialog builder, OnColorPickedListener listener) {
		this.builder = builder;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int color = builder.colorPicker.getSelectedColor();
		listener.onColorPicked(dialog, color, new Integer[] {color});
	}
}
