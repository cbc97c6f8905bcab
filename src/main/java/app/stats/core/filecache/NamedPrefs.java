package app.stats.core.filecache;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.core.SdkFacade;
import common.util.codec.StringDecoder;

/** Named long values of the stats side, kept in its own SharedPreferences file. */
public final class NamedPrefs {
    public static final String prefsName = StringDecoder.decode("") + "stats_named";

    public static SharedPreferences prefs() {
        return SdkFacade.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static long getNamedLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void setNamedLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
