package org.lorvaria.mediation.am.flatbuffer.utils;

import java.io.ByteArrayOutputStream;

/**
 * Byte array stream that XORs every written byte with the key.
 */
public class XORByteArrayOutputStream extends ByteArrayOutputStream {
    public final byte key;

    public XORByteArrayOutputStream(int size, byte key) {
        super(Math.max(size, 32));
        this.key = key;
    }

    @Override
    public synchronized void write(int b) {
        super.write(b ^ key);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        for (int i = 0; i < len; i++) {
            write(b[off + i]);
        }
    }
}
