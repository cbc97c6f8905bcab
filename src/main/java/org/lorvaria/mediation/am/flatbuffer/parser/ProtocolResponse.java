package org.lorvaria.mediation.am.flatbuffer.parser;

import com.google.common.io.Closeables;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.lorvaria.mediation.am.flatbuffer.utils.BytesToIntUtil;
import org.lorvaria.mediation.am.flatbuffer.utils.StreamBuffer;
import org.lorvaria.mediation.am.flatbuffer.utils.XORByteArrayOutputStream;

import common.util.codec.StringDecoder;

public class ProtocolResponse {
    public static final String TAG = StringDecoder.decode("PgQNBwQGARowFhgVARgRFg==");
    public static final boolean DEBUG = false;
    public byte[] buffer;

    /**
     * Each thread gets its own 8192-byte scratch array, so copy allocates nothing and threads
     * never share it.
     */
    public static final ThreadLocal<byte[]> LOCAL_BUFFER = new ThreadLocal<byte[]>() {
        @Override
        public byte[] initialValue() {
            return new byte[8192];
        }
    };

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] local = LOCAL_BUFFER.get();
        for (;;) {
            int read = in.read(local);
            if (read == -1) {
                return;
            }
            out.write(local, 0, read);
        }
    }

    public static StreamBuffer serialize2XALBuffer(byte[] buffer, byte base64encodeKey) throws IOException {
        InputStream in = new ByteArrayInputStream(buffer);
        StreamBuffer out = new StreamBuffer(buffer.length / 3, base64encodeKey);
        // nowrap true writes raw deflate without zlib header or checksum; the reader must inflate
        // in the same mode.
        DeflaterOutputStream dout = new DeflaterOutputStream(out, new Deflater(Deflater.BEST_SPEED, true));
        copy(in, dout);
        // finish must run before size and CRC are read so the last compressed bytes are counted.
        dout.finish();
        dout.close();
        byte[] outBuffer = out.getBuffer();
        int datalen = out.bodySize();
        int crc = (int) out.getCRC32();
        // Bytes 0 to 8 of the buffer are overwritten with the header after compression, so out
        // must leave them free ahead of the body.
        outBuffer[0] = 4;
        byte[] len = BytesToIntUtil.intToByteArray(datalen);
        outBuffer[1] = len[0];
        outBuffer[2] = len[1];
        outBuffer[3] = len[2];
        outBuffer[4] = len[3];

        byte[] crc_byte = BytesToIntUtil.intToByteArray(crc);
        outBuffer[5] = crc_byte[0];
        outBuffer[6] = crc_byte[1];
        outBuffer[7] = crc_byte[2];
        outBuffer[8] = crc_byte[3];
        return out;
    }

    public byte[] serialize(byte base64encodeKey) {

        InputStream in = new ByteArrayInputStream(buffer);
        // Starts at a third of the input size, expecting compression to shrink it.
        XORByteArrayOutputStream out = new XORByteArrayOutputStream(buffer.length / 3, base64encodeKey);
        DeflaterOutputStream dout = new DeflaterOutputStream(out, new Deflater(Deflater.BEST_SPEED, true));
        byte[] outBuffer;
        try {
            copy(in, dout);
            dout.finish();
            dout.close();
            outBuffer = out.toByteArray();
        } catch (IOException e) {
            // Rethrown unchecked so serialize declares no IOException.
            throw new IllegalStateException(e);
        } finally {
            Closeables.closeQuietly(in);
        }

        int datalen = outBuffer.length;
        CRC32 checkCRC = new CRC32();
        // The CRC covers the compressed, XORed body, the same bytes deserialize checks before
        // undoing the XOR.
        checkCRC.update(outBuffer);
        int crc = (int) (checkCRC.getValue());

        // Header is one type byte, four length bytes and four CRC bytes; a 100-byte body gives a
        // 109-byte frame with the body starting at index 9.
        byte[] originData = new byte[outBuffer.length + 1 + 4 + 4];
        // write type
        originData[0] = 4;
        // write len
        byte[] len = BytesToIntUtil.intToByteArray(datalen);
        originData[1] = len[0];
        originData[2] = len[1];
        originData[3] = len[2];
        originData[4] = len[3];
        // write crc
        byte[] crc_byte = BytesToIntUtil.intToByteArray(crc);
        originData[5] = crc_byte[0];
        originData[6] = crc_byte[1];
        originData[7] = crc_byte[2];
        originData[8] = crc_byte[3];

        System.arraycopy(outBuffer, 0, originData, 9, outBuffer.length);

        return originData;
    }

    public ProtocolResponse(byte[] buffer) {
        this.buffer = buffer;
    }
}
