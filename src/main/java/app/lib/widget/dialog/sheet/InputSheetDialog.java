package app.lib.widget.dialog.sheet;

import android.content.Context;
import android.widget.Button;

import com.dravinor.cyc.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** A bottom sheet with one text field and a submit button, which the caller wires. */
public class InputSheetDialog extends BottomSheetDialog {

	public TextInputLayout inputLayout;
	public TextInputEditText editText;
	public Button submitButton;

	public InputSheetDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_input_sheet);
		inputLayout = findViewById(R.id.inputLayout);
		editText = findViewById(R.id.editText);
		submitButton = findViewById(R.id.submitButton);
	}
}
