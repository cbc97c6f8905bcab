package common.base.res;

import common.util.codec.StringDecoder;

/** The hidden strings of the order list, through the one StringDecoder: nothing is decoded. */
public final class Strings {
    private Strings() {
    }

    public static String decode(String value) {
        return StringDecoder.decode(value);
    }
}
