package app.helper.base.base.base;

import com.google.android.material.textfield.TextInputEditText;

import app.util.core.base.Utils;
import lib.util.core.core.Helpers;

public class InputUtils {

	public static boolean isEmpty(TextInputEditText input) {
		return Helpers.isTextEmpty(input);
	}

	public static StringBuilder newStringBuilder(String start) {
		return Utils.newStringBuilder(start);
	}
}
