package common.util.codec;

/**
 * The one class that the code's hidden strings go through. It decodes nothing: each value comes back as it
 * was written.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
