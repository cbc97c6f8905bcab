package client.core.base;

import android.util.Log;

/** Logs the names of the settings files whose sync failed or changed. */
public final class ErrorLogger {
    public static final ErrorLogger INSTANCE = new ErrorLogger();
    public static final String TAG = "SyncSettings";

    public void log(String name) {
        Log.w(TAG, name);
    }
}
