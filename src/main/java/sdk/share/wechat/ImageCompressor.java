/*
 * Provides JPEG thumbnail shrinking and timestamp-based name generation through one static Helper,
 * which the WeChat sender uses for thumbnail bytes and request transaction ids.
 */
package sdk.share.wechat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class ImageCompressor {

    public static final Helper instance = new Helper(null);

    public static final class Helper {

        public Helper() {
        }

        // lowers the JPEG quality in steps of 5 until the data fits into maxKb kilobytes
        public final byte[] compressToLimit(Bitmap bitmap, int maxKb) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            int quality = 100;
            byte[] result = output.toByteArray();
            // Integer division truncates, so 130,047 bytes counts as 126 KB and passes a limit of
            // 128; quality stops at 0 after at most 20 steps, and the data may then still exceed
            // the limit.
            while (result.length / 1024 > maxKb && quality > 0) {
                quality -= 5;
                output.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                result = output.toByteArray();
            }
            // Returns a new array from the stream, holding the same bytes as the last result.
            return output.toByteArray();
        }

        public final String buildUniqueName(String prefix) {
            // A null prefix yields only the millisecond timestamp; two calls within the same
            // millisecond return the same name.
            return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
        }

        public Helper(DefaultConstructorMarker marker) {
            this();
        }
    }
}
