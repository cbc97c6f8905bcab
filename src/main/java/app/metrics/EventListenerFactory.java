package app.metrics;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Gives each call a MetricsEventListener when enabled, else OkHttp's listener that records nothing.
 */
public class EventListenerFactory implements EventListener.Factory {
    public final boolean enabled;

    public EventListenerFactory(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public EventListener create(Call call) {
        return enabled ? new MetricsEventListener(call) : EventListener.NONE;
    }
}
