package app.sdk.core.detect.base;

import android.util.Log;

/**
 * The integrity checks' log.
 */
public final class Logger {
    public static final String TAG = "Detect";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(Throwable throwable) {
        Log.d(TAG, "check failed", throwable);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logDetection(String message) {
        Log.w(TAG, message);
    }
}
