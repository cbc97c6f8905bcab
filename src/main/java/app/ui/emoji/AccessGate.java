package app.ui.emoji;

import android.os.SystemClock;

/** Guards against repeated taps: lets one action through per interval. */
public final class AccessGate {
    public static final long INTERVAL_MS = 500L;
    public static long lastAllowed = -INTERVAL_MS;

    public static synchronized boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowed < INTERVAL_MS) {
            return false;
        }
        lastAllowed = now;
        return true;
    }
}
