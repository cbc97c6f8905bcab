package app.wallpaper.storage;

import android.content.Context;

/** Int values of the wallpaper's own preferences file (the slideshow's saved position). */
public final class SpUtils {
    private static final String FILE = "wallpaper_prefs";

    private SpUtils() {
    }

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
