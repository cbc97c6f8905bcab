package browser.oaid;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A STAND-IN for the device-id SDK's store and reporting service (outside code and a server that can't be
 * had): values are kept in memory; a send reaches no server, so its answer is null.
 */
public final class OaidStore {
    public static final Map<String, String> values = new HashMap<>();

    public static synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public static void send(Context context, String data, String versionCode, String token, ResultHandler handler) {
        handler.handler(null);
    }
}
