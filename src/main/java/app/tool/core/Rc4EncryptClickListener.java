/*
 * Turns a click into an RC4 conversion. Both input fields are checked, the key text becomes UTF-8
 * bytes, and convert produces the output shown in dropdownView. Rc4DecryptClickListener overrides
 * only convert, so both share the checks and error handling.
 */
package app.tool.core;

import android.util.Base64;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.Rc4Activity;

import java.nio.charset.StandardCharsets;

/**
 * keyInput holds the text and ivInput the key; the result goes to dropdownView. Encrypting shows
 * the RC4 bytes of the UTF-8 text as Base64.
 */
public class Rc4EncryptClickListener implements View.OnClickListener {
    public final Rc4Activity activity;

    public Rc4EncryptClickListener(Rc4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The key check is evaluated before the &&, so when both fields are empty both get their
        // error at once instead of stopping at the first.
        boolean filled = filled(activity.keyInput, activity.keyInputLayout, "请输入文本");
        if (filled(activity.ivInput, activity.ivInputLayout, "请输入密钥") && filled) {
            byte[] key = activity.ivInput.getText().toString().getBytes(StandardCharsets.UTF_8);
            // Base64 decoding of bad input in the decrypt subclass throws
            // IllegalArgumentException, which is shown on the text field.
            try {
                activity.dropdownView.setText(convert(activity.keyInput.getText().toString(), key));
            } catch (IllegalArgumentException e) {
                activity.keyInputLayout.setError("不是有效的Base64密文");
                activity.keyInputLayout.setErrorEnabled(true);
            }
        }
    }

    /**
     * NO_WRAP keeps the Base64 on one line with no trailing newline.
     */
    public String convert(String text, byte[] key) {
        return Base64.encodeToString(rc4(text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    private static boolean filled(TextInputEditText input, TextInputLayout layout, String error) {
        if (input.getText().length() > 0) {
            return true;
        }
        layout.setError(error);
        layout.setErrorEnabled(true);
        return false;
    }

    /** RC4: the key schedules the state, whose keystream is XORed over the data; it also decrypts. */
    public static byte[] rc4(byte[] data, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // Key schedule: each step adds the state byte and the key byte, read unsigned through
            // & 0xFF, cycling through the key. With key "a" (97), the first step gives j = 97 and
            // swaps s[0] with s[97]. onClick only calls this with a non-empty key, which the
            // modulo needs.
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            // Each output byte is the input XOR the state byte at s[i] + s[j], so running rc4
            // twice with the same key returns the data.
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return out;
    }
}
