package org.lorvaria.mediation.am.flatbuffer.utils;

import java.nio.ByteBuffer;

/**
 * Reads a flatbuffer root table of the given class through its generated getRootAs&lt;Name&gt;(ByteBuffer).
 */
public class FlatBuffersUtil {

    public static Object execute(byte[] data, Class<?> clazz) throws Exception {
        return clazz.getMethod("getRootAs" + clazz.getSimpleName(), ByteBuffer.class).invoke(null, ByteBuffer.wrap(data));
    }
}
