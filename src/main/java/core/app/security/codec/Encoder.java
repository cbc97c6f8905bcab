package core.app.security.codec;

import android.util.Base64;

// Base64 text of bytes (no line breaks); null stays null.
public final class Encoder {

    private Encoder() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
