package app.download.manager;

import android.content.Context;
import android.content.SharedPreferences;

import common.util.codec.StringDecoder;

public class PrefsHelper {
    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(StringDecoder.decode(""), 0);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }
}
