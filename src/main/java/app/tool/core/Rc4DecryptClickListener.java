package app.tool.core;

import android.util.Base64;

import com.ralverel.tool.Rc4Activity;

import java.nio.charset.StandardCharsets;

/** The reverse of encrypting: Base64 text, RC4 with the key, read as UTF-8. */
public class Rc4DecryptClickListener extends Rc4EncryptClickListener {

    public Rc4DecryptClickListener(Rc4Activity activity) {
        super(activity);
    }

    @Override
    public String convert(String text, byte[] key) {
        return new String(rc4(Base64.decode(text, Base64.DEFAULT), key), StandardCharsets.UTF_8);
    }
}
