package org.lorvaria.mediation.am.flatbuffer.parser;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.CRC32;

import org.lorvaria.mediation.am.flatbuffer.utils.BytesToIntUtil;
import org.lorvaria.mediation.am.flatbuffer.utils.FlatBuffersUtil;
import org.lorvaria.mediation.am.flatbuffer.utils.GZipUtils;

import common.util.codec.StringDecoder;

/**
 * Reads a frame of one type byte, a four-byte body length, a four-byte CRC32 of the body, then the
 * body, which is XORed with a key and deflate-compressed.
 */
public class ProtocolRequest {
    public static final String TAG = StringDecoder.decode("PgQNBwQGARowFhoQCwUW");
    public static final boolean DEBUG = false;
    public InputStream in;
    public byte[] buffer;

    public Class<?> clazz;

    public ProtocolRequest(InputStream in, Class<?> clazz) {
        this.in = in;
        this.clazz = clazz;
    }

    public ProtocolRequest(byte[] buffer, Class<?> clazz) {
        this.buffer = buffer;
        this.clazz = clazz;
    }

    private static byte[] readBody(DataInputStream in, int length) throws IOException {
        // Starts at most 8192 bytes so a large declared length allocates nothing up front; growth
        // follows bytes actually read.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int read = in.read(chunk, 0, Math.min(chunk.length, remaining));
            // A stream ending before the declared length is an error, never a short body.
            if (read == -1) {
                throw new EOFException();
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    public Object deserialize(byte base64encodeKey) throws IOException {
        int crc = 0;
        int dataLen = 0;
        byte[] originData = null;
        if (in != null) {
            DataInputStream dataInputStream = new DataInputStream(in);

            byte type = dataInputStream.readByte();

            dataLen = dataInputStream.readInt();

            crc = dataInputStream.readInt();

            if (dataLen < 0) {
                throw new IOException("Invalid data length: " + dataLen);
            }
            //读取起始的一字节type和四字节datalen和四字节CRC
            originData = readBody(dataInputStream, dataLen);
        }
        // Needs at least nine bytes; the declared length is read but the body is everything from
        // index 9 to the end.
        if (buffer != null) {
            byte type = buffer[0];
            byte[] len = Arrays.copyOfRange(buffer, 1, 5);
            dataLen = BytesToIntUtil.byteArrayToInt(len);
            byte[] crc_bytes = Arrays.copyOfRange(buffer, 5, 9);
            crc = BytesToIntUtil.byteArrayToInt(crc_bytes);
            originData = Arrays.copyOfRange(buffer, 9, buffer.length);
        }

        //  对数据进行校验
        CRC32 checkCRC = new CRC32();
        // The CRC covers the encoded body, before the XOR is undone; a mismatch returns null
        // rather than throwing.
        checkCRC.update(originData);
        int result = crc;
        // The cast keeps the low 32 bits, matching the signed int in the header.
        int crc2 = (int) (checkCRC.getValue());
        if (result != crc2) {
            return null;
        } else {
            // The XOR is undone in place before inflating, the reverse of the order used when
            // writing.
            for (int i = 0; i < originData.length; i++) {
                originData[i] ^= base64encodeKey;
            }
            originData = GZipUtils.inflate(originData);
            try {
                Object o = FlatBuffersUtil.execute(originData, clazz);
                return o;

            } catch (Exception e) {
                String message = e.getLocalizedMessage();
                Log.e(StringDecoder.decode("HhcQAA5FCBoDBwkQCBAHARhFCwQQHBk="), message);
                // When parsing fails the inflated bytes are returned, so callers may get a byte
                // array instead of clazz.
                return originData;
            }
        }
    }
}
