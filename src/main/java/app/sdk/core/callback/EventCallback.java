package app.sdk.core.callback;

import android.os.Bundle;

// Where SdkFacade.dispatchEvent sends the app's events: the stats side sets the listener when it starts.
public final class EventCallback {

    public interface Listener {
        void onEvent(String event, int flags, Bundle arguments);
    }

    public static volatile Listener listener;

    public static void setListener(Listener l) {
        listener = l;
    }

    // Delivers the event; before the stats side started there is no one to hear it.
    public static boolean dispatch(String event, int flags, Bundle arguments) {
        Listener l = listener;
        if (l == null) {
            return false;
        }
        l.onEvent(event, flags, arguments);
        return true;
    }
}
