package app.download.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

// The update offers set aside (the check decided against them): package and version code.
public final class CacheIndex {
    public static CacheIndex instance;
    public final SharedPreferences prefs;

    public CacheIndex(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("update_cache_index", Context.MODE_PRIVATE);
    }

    public static synchronized CacheIndex getInstance(Context context) {
        if (instance == null) {
            instance = new CacheIndex(context);
        }
        return instance;
    }

    public static Key keyOf(DownloadInfo info) {
        return new Key(info.tag + "@" + info.status);
    }

    public synchronized boolean isAbsent(Key key) {
        return !prefs.getStringSet("keys", new HashSet<String>()).contains(key.value);
    }

    public synchronized void add(Key key) {
        Set<String> keys = new HashSet<>(prefs.getStringSet("keys", new HashSet<String>()));
        keys.add(key.value);
        prefs.edit().putStringSet("keys", keys).apply();
    }

    public static final class Key {
        public final String value;

        public Key(String value) {
            this.value = value;
        }
    }
}
