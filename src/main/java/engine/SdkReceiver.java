package engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.network.events.EventHub;
import common.util.codec.StringDecoder;

/** In every process: a broadcast naming a changed settings key tells that key's listeners. */
public final class SdkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra(StringDecoder.decode(""));
        if (key != null) {
            EventHub.notifyReceivers(key);
        }
    }
}
