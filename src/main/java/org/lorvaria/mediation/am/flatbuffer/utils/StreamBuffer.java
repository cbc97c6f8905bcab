package org.lorvaria.mediation.am.flatbuffer.utils;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Output stream whose buffer keeps the first nine bytes free for the frame header
 * ([type][length][CRC32]); body bytes are XORed with the key and counted in the CRC as stored.
 */
public class StreamBuffer extends OutputStream {
    public static final int HEADER_SIZE = 9;
    public final byte key;
    public final CRC32 crc32 = new CRC32();
    public byte[] buf;
    public int count = HEADER_SIZE;

    public StreamBuffer(int size, byte key) {
        this.buf = new byte[HEADER_SIZE + Math.max(size, 32)];
        this.key = key;
    }

    @Override
    public void write(int b) {
        if (count == buf.length) {
            buf = Arrays.copyOf(buf, buf.length * 2);
        }
        byte stored = (byte) (b ^ key);
        buf[count++] = stored;
        crc32.update(stored);
    }

    /**
     * The header and body, trimmed to what was written.
     */
    public byte[] getBuffer() {
        if (buf.length != count) {
            buf = Arrays.copyOf(buf, count);
        }
        return buf;
    }

    public int bodySize() {
        return count - HEADER_SIZE;
    }

    public long getCRC32() {
        return crc32.getValue();
    }
}
