package app.common.text.input;

import com.google.android.material.textfield.TextInputEditText;

import lib.util.core.core.Helpers;

public class InputUtils {

	public static boolean isEmpty(TextInputEditText text) {
		return Helpers.isTextEmpty(text);
	}
}
