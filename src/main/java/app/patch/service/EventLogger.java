package app.patch.service;

import android.os.Bundle;
import android.util.Log;

import app.sdk.core.SdkFacade;

// The hot patch's events: written to the log and handed to the app's event dispatch, with the tinker id
// and patch version that setPageInfo gave.
public final class EventLogger {
    public static final String TAG = "PatchManager";

    public static volatile String tinkerId;
    public static volatile String patchVersion;

    public static void setPageInfo(String id, String version) {
        tinkerId = id;
        patchVersion = version;
    }

    public static void logEvent(String event, String value) {
        logEventWithExtras(event, value, null);
    }

    public static void logEventWithExtras(String event, String value, String extra) {
        Log.i(TAG, event + " " + value + (extra != null ? " " + extra : ""));
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("extra", extra);
        bundle.putString("tinker_id", tinkerId);
        bundle.putString("patch_version", patchVersion);
        SdkFacade.dispatchEvent(event, 0, bundle);
    }
}
