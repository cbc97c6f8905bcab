/*
 * Holds shared constants: a synchronized list of three integer keys, filled once during class
 * initialization, and a BytePayload built from the byte 1 and a zero-length array.
 */
package app.config;

import app.http.body.BytePayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigKeys {
    /**
     * Single add or get calls are synchronized, but iterating needs a manual synchronized block on
     * the list.
     */
    public static final List<Integer> keys = Collections.synchronizedList(new ArrayList<>());

    public static final byte[] emptyBytes = {};
    public static final BytePayload key = new BytePayload((byte) 1, emptyBytes);

    static {
        keys.add(67253109);
        keys.add(84017781);
        keys.add(67276405);
    }
}
