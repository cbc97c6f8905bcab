package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

// Stand-in for androidx.exifinterface (Glide 4.12's dependency; not served on Maven Central): Glide reads a
// picture's orientation through it before decoding. The members Glide calls, handed to the platform's
// android.media.ExifInterface, of which the androidx class is a copy.
public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream inputStream) throws IOException {
        exif = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
