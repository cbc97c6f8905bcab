package common;

import android.content.Context;

import remote.prefs.RemotePrefs;

/** Timestamps of the SDK's modules, kept in the prefs that all the app's processes share (RemotePrefs). */
public final class PrefsStore {
    public static final PrefsStore INSTANCE = new PrefsStore();
    public static final String prefsName = "sdk_module_times";

    public static long getLong(Context context, String key, long defaultValue) {
        return RemotePrefs.getLong3(context, prefsName, key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        RemotePrefs.putLong(context, prefsName, key, value);
    }
}
