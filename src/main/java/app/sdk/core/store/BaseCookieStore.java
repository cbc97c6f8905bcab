package app.sdk.core.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's shared preferences under a store name; a debug build keeps them apart,
 * under the name with the debug suffix.
 */
public abstract class BaseCookieStore {
    public final SharedPreferences prefs;

    public BaseCookieStore(Context context, String name, String debugSuffix, boolean debug) {
        this.prefs = context.getSharedPreferences(debug ? name + debugSuffix : name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    // The value kept under key, else the given one.
    public String resolveValue(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    // A store that keeps no token has none.
    public String resolveToken() {
        return null;
    }
}
