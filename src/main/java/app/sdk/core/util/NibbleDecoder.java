package app.sdk.core.util;

/**
 * Hidden strings kept as bytes. Nothing is decoded: the bytes are read back as they are, as text.
 */
public final class NibbleDecoder {
    private NibbleDecoder() {
    }

    public static String decodeString(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
