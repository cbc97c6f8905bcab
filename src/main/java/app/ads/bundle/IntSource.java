package app.ads.bundle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The largest and smallest threshold that the ad reports have seen, kept across starts; each call
 * takes the given threshold into account before answering.
 */
public class IntSource {
    public static final String PREFS_NAME = "ad_int_source";
    public static final String MAX_KEY = "max";
    public static final String MIN_KEY = "min";

    public static synchronized int resolveMax(Context context, int threshold) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int max = prefs.contains(MAX_KEY) ? Math.max(prefs.getInt(MAX_KEY, threshold), threshold) : threshold;
        prefs.edit().putInt(MAX_KEY, max).apply();
        return max;
    }

    public static synchronized int resolveMin(Context context, int threshold) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int min = prefs.contains(MIN_KEY) ? Math.min(prefs.getInt(MIN_KEY, threshold), threshold) : threshold;
        prefs.edit().putInt(MIN_KEY, min).apply();
        return min;
    }
}
