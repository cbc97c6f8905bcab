package engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import app.network.events.EventHub;
import common.util.codec.StringDecoder;

/** In the app's process: the hub's events and tags that the other processes broadcast go to the hub. */
public final class AppPrefs extends BroadcastReceiver {
    public final DeviceIds hub;

    public AppPrefs(DeviceIds hub) {
        this.hub = hub;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable event = intent.getSerializableExtra(StringDecoder.decode(""));
        if (event instanceof Analytics) {
            hub.send((Analytics) event, false);
        }
        String[] tags = intent.getStringArrayExtra(StringDecoder.decode(""));
        if (tags != null) {
            EventHub.addTokens(tags);
        }
    }
}
