package core.util;

import android.content.Context;
import android.content.SharedPreferences;

// The update side's own small values (SharedPreferences).
public final class PrefsStore {
    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("update_prefs", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
