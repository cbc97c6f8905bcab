package app.main.codec;

import common.util.codec.StringDecoder;

/** The hidden strings of a few screens, through the one StringDecoder: nothing is decoded. */
public final class DecoderUtil {
    private DecoderUtil() {
    }

    public static String decode(String value) {
        return StringDecoder.decode(value);
    }
}
