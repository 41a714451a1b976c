package app.helper.base.base.base;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputEditText;

public class InputUtils {

	public static boolean isEmpty(TextInputEditText input) {
		return TextUtils.isEmpty(input.getText());
	}

	public static StringBuilder newStringBuilder(String start) {
		return new StringBuilder(start);
	}
}
