package engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network.events.TimedStore;

/**
 * The SDK event hub's handler in the app's process: each event (a network change ...) lets the modules whose
 * stored value expired load it again.
 */
public final class DeviceIds extends Handler {
    public final Context context;
    public final List<TimedStore> modules = new CopyOnWriteArrayList<>();
    public volatile long elapsed;

    public DeviceIds(Looper looper, Context context, byte flags) {
        super(looper);
        this.context = context;
    }

    public static void deliver(DeviceIds hub, Analytics event) {
        hub.send(event, false);
    }

    // Delayed events wait for the hub's elapsed-time token (ms).
    public void send(Analytics event, boolean delayed) {
        Message message = obtainMessage(1, event);
        if (delayed) {
            sendMessageDelayed(message, elapsed);
        } else {
            sendMessage(message);
        }
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        for (TimedStore module : modules) {
            if (module.isExpired()) {
                module.load(new TimedStore.Request((Analytics) msg.obj));
            }
        }
    }
}
