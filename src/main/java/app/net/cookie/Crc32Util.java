package app.net.cookie;

import java.util.zip.CRC32;

public final class Crc32Util {

    /** The CRC-32 of the bytes (0 to 2^32-1); -1 when there are none. */
    public static long crc32(byte[] data) {
        if (data == null) {
            return -1L;
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
