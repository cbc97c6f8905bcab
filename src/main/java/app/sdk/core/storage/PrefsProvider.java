package app.sdk.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The named SharedPreferences of the app's own context. */
public final class PrefsProvider {
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
