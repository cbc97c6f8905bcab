package app.core.shared.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.sdk.core.SdkFacade;

// The app's start event, sent once a day (or whenever asked with force) after the start's init work.
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();
    public static final int START_EVENT = 67244405;

    public final boolean track(boolean force) {
        Context context = SdkFacade.getContext();
        SharedPreferences prefs = context.getSharedPreferences("event_tracker", Context.MODE_PRIVATE);
        long day = System.currentTimeMillis() / 86400000L;
        if (!force && prefs.getLong("start_day", -1L) == day) {
            return false;
        }
        prefs.edit().putLong("start_day", day).apply();
        Bundle bundle = new Bundle();
        bundle.putLong("install_time", SdkFacade.getInstallTime());
        SdkFacade.dispatchEvent("app_start", START_EVENT, bundle);
        return true;
    }

    public static boolean track$default(EventTracker tracker, boolean force, int mask, Object unused) {
        if ((mask & 1) != 0) {
            force = false;
        }
        return tracker.track(force);
    }
}
