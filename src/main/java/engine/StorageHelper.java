package engine;

import android.content.Context;

import java.io.File;

/** A named directory under the app's cache dir (made when missing). */
public final class StorageHelper {
    public static File cacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }
}
