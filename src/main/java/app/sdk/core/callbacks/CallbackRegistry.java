package app.sdk.core.callbacks;

import app.sdk.core.SdkFacade;

/**
 * Where the SDK's modules reach the settings (SyncFacade): the event hub registers the callbacks when it
 * starts; dispatchPending marks the registry ready.
 */
public final class CallbackRegistry {
    public interface Callbacks {
        void syncErrors(SdkFacade.ErrorCallback errorCallback, String... keys);

        String stringWithDefault(String prefsName, String key, String defaultValue);

        void syncEvents(SdkFacade.EventCallback eventCallback, String... keys);

        String stringValue(String prefsName, String key);
    }

    public static volatile Callbacks callbacks;
    public static volatile boolean ready;

    public static void register(Callbacks c) {
        callbacks = c;
    }

    public static void dispatchPending() {
        ready = callbacks != null;
    }
}
