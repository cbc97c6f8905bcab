package app.filecache;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.core.SdkFacade;
import common.util.codec.StringDecoder;

/** The stats side's stored times: last counters report and the accumulated usage time. */
public final class PrefsStore {
    public static final String prefsName = StringDecoder.decode("") + "stats_store";
    public static final String lastSessionKey = StringDecoder.decode("") + "last_session";
    public static final String firstLaunchKey = StringDecoder.decode("") + "first_launch";

    public static SharedPreferences prefs() {
        return SdkFacade.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static long getLastSessionTime() {
        return prefs().getLong(lastSessionKey, 0L);
    }

    public static void setLastSessionTime(long time) {
        prefs().edit().putLong(lastSessionKey, time).apply();
    }

    public static long getFirstLaunchTime() {
        return prefs().getLong(firstLaunchKey, 0L);
    }

    public static void setFirstLaunchTime(long time) {
        prefs().edit().putLong(firstLaunchKey, time).apply();
    }

    // Other apps' packages are looked up only once the user agreed.
    public static boolean isBlockedEnvironment() {
        return !SdkFacade.isEnabled();
    }
}
