package app.sdk.core.tracking;

import android.os.Bundle;

import app.sdk.core.SdkFacade;

// The splash's consent funnel: agreed (first), panel shown (second), panel closed or opened in full (third).
public final class EventTracker {
    public static final int CONSENT_EVENT = 67244405;

    private static void log(String step) {
        Bundle bundle = new Bundle();
        bundle.putString("step", step);
        SdkFacade.dispatchEvent("consent", CONSENT_EVENT, bundle);
    }

    public static void logFirstEvent() {
        log("agree");
    }

    public static void logSecondEvent() {
        log("show");
    }

    public static void logThirdEvent() {
        log("panel");
    }
}
