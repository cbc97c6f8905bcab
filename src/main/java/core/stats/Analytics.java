package core.stats;

import app.sdk.core.SdkFacade;

// Hands update events to the app's event dispatch under their stats code.
public final class Analytics {
    public static void logEvent(int code, AnalyticsEvent event, boolean realtime) {
        event.values.putBoolean("realtime", realtime);
        SdkFacade.dispatchEvent(event.name, code, event.values);
    }
}
