package core.app.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Makes saved pictures show up in the gallery. */
public final class GalleryHelper {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void scanFile(Context context, String path) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
        }
    }
}
