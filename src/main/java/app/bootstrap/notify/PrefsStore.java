package app.bootstrap.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.sdk.core.SdkFacade;
import common.util.codec.StringDecoder;

/**
 * The push side's stored state (one SharedPreferences file): ids and tokens, channel, timestamps, the
 * fetched-config snapshot; the legacy files are moved into it by LegacyPrefsMigrator.
 */
public final class PrefsStore {
    public static final String NAME = "notify_store";
    public static final String INSTALL_ID = "install_id";
    public static final String CHANNEL = "channel";
    public static final String TOKEN = "token";
    public static final String STORED_ID = "stored_id";
    public static final String SESSION_ID = "session_id";
    public static final String FLAG = "flag";
    public static final String IDS = "ids";
    public static final String SNAPSHOT = "snapshot";
    public static final String SNAPSHOT_FETCHED = "snapshot_fetched";
    public static final String SNAPSHOT_CREATED = "snapshot_created";
    public static final long DAY = 24L * 3600 * 1000;

    public static SharedPreferences prefs() {
        return SdkFacade.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getLong4(String key, long defaultValue) {
        try {
            return prefs().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean containsKey(String key) {
        return prefs().contains(key);
    }

    // The install id: kept once made; a given (migrated) id is taken, else a new random one.
    public static synchronized String getOrCreateId(String given) {
        String id = prefs().getString(INSTALL_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = TextUtils.isEmpty(given) ? UUID.randomUUID().toString() : given;
            prefs().edit().putString(INSTALL_ID, id).apply();
        }
        return id;
    }

    public static void setChannel(String channel) {
        putString(CHANNEL, channel);
    }

    public static void setToken(String token) {
        putString(TOKEN, token);
    }

    public static void setStoredId(String id) {
        putString(STORED_ID, id);
    }

    public static String getStoredId() {
        return prefs().getString(STORED_ID, null);
    }

    public static void setSessionId(String id) {
        putString(SESSION_ID, id);
    }

    public static void setFlagOn(boolean on) {
        prefs().edit().putBoolean(FLAG, on).apply();
    }

    public static synchronized List<String> getAllIds() {
        String joined = prefs().getString(IDS, "");
        return TextUtils.isEmpty(joined) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(joined.split("\n")));
    }

    public static synchronized void saveList(List<String> ids) {
        putString(IDS, TextUtils.join("\n", ids));
    }

    public static synchronized void appendUnique(String id) {
        List<String> ids = getAllIds();
        if (!TextUtils.isEmpty(id) && !ids.contains(id)) {
            ids.add(id);
            saveList(ids);
        }
    }

    public static void saveSnapshot(String raw, long fetchedAt, long createdAt) {
        prefs().edit().putString(SNAPSHOT, raw).putLong(SNAPSHOT_FETCHED, fetchedAt).putLong(SNAPSHOT_CREATED, createdAt).apply();
    }

    // The fetched snapshot is older than a day (or missing, or dated in the future).
    public static boolean isStale() {
        long age = System.currentTimeMillis() - getLong4(SNAPSHOT_FETCHED, 0L);
        return age > DAY || age < 0;
    }

    public static boolean hasStoredValue() {
        return containsKey(INSTALL_ID);
    }

    // The launch time and the version that LegacyPrefsMigrator.refreshSession keeps (under its hidden keys).
    public static long getStartTime() {
        return getLong4(StringDecoder.decode(""), 0L);
    }

    public static String getDeviceId() {
        return getOrCreateId(null);
    }

    public static String getFallbackToken() {
        return prefs().getString(TOKEN, null);
    }

    public static long getLongFromPrefs() {
        return getLong4(StringDecoder.decode(""), 0L);
    }
}
