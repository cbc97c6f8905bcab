package engine;

import app.network.events.EventHub;
import app.sdk.core.SdkFacade;

/** Hears which settings file changed and tells the hub's listeners of that name. */
public final class EventSink implements SdkFacade.ErrorCallback {
    @Override
    public void onError(String name) {
        EventHub.notifyReceivers(name);
    }
}
