package app.renrodex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.UserManager;

import common.util.codec.StringDecoder;

/**
 * The crash handler's own preferences: the app version seen last, the time of the last crash and of the
 * last version change, the number of starts and the per-process crash counts. Values are read by type;
 * a key that holds another type reads as the default.
 */
public final class PrefsHelper {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("crash_handler", Context.MODE_PRIVATE);
    }

    /** Whether the preferences can be opened now: not before the user unlocks the device. */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            return userManager == null || userManager.isUserUnlocked();
        }
        return true;
    }

    /**
     * Called once each start: counts the start and stores the version. True when a version was stored
     * before and it differs.
     */
    public static boolean saveIfChanged(Context context, String version, int versionCode) {
        SharedPreferences prefs = prefs(context);
        Object lastVersion = prefs.getAll().get("last_version");
        int lastCode = getIntPref(context, "last_version_code", -1);
        prefs.edit()
                .putString("last_version", version)
                .putInt("last_version_code", versionCode)
                .putInt("session_count", getSessionCount(context) + 1)
                .commit();
        return lastVersion != null && (!lastVersion.equals(version) || lastCode != versionCode);
    }

    /** Stores the time of the last version change. */
    public static void commitLong(Context context, long time) {
        prefs(context).edit().putLong("version_changed_at", time).commit();
    }

    public static long getSavedLong(Context context) {
        return getLongPref(context, "version_changed_at", 0);
    }

    /** Stores the time of the last crash, under the key the handler reads it by. */
    public static void commitLongSecondary(Context context, long time) {
        prefs(context).edit().putLong(StringDecoder.decode(""), time).commit();
    }

    public static int getSessionCount(Context context) {
        return getIntPref(context, "session_count", 0);
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        Object value = prefs(context).getAll().get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static void putIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        Object value = prefs(context).getAll().get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public static String getStringPref(Context context, String key) {
        Object value = prefs(context).getAll().get(key);
        return value instanceof String ? (String) value : null;
    }
}
