package app.callback2;

import java.util.concurrent.ConcurrentHashMap;

import core.event.callback.CallbackResult;
import core.event.callback.EventCallback;

public class PendingCallbacks {

    public ConcurrentHashMap<String, EventCallback> callbacks;

    public PendingCallbacks() {
        this.callbacks = new ConcurrentHashMap<>();
    }

    public static PendingCallbacks getInstance() {
        return InstanceHolder.instance;
    }

    public void complete(String id, CallbackResult object) {
        EventCallback callback = this.callbacks.remove(id);
        if (callback != null)
            callback.onComplete(object);
    }

    public void register(String id, EventCallback callback) {
        this.callbacks.put(id, callback);
    }

    public static class InstanceHolder {
        public static PendingCallbacks instance = new PendingCallbacks();
    }

}
