package app.common.text.input;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputEditText;

public class InputUtils {

	public static boolean isEmpty(TextInputEditText text) {
		return TextUtils.isEmpty(text.getText());
	}
}
