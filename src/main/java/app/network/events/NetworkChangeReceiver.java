package app.network.events;

import engine.Analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Broadcast receiver that handles network state changes.
 *
 * <p>When the received action matches the hub's registered network action,
 * it notifies the {@link EventHub}.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Called when the broadcast intent is received.
     *
     * @param context the context in which the receiver is running
     * @param intent  the intent containing the broadcast action, or {@code null}
     */
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;

        if (TextUtils.equals(EventHub.getNetworkAction(), action)) {
            EventHub.notifyNetworkEvent(Analytics.NETWORK_CHANGED);
        }
    }
}
