package app.filecache;

import android.content.Context;

import java.util.UUID;

/** A new id for each upload. */
public final class SessionIdHelper {
    public static String generateSessionId(Context context) {
        return UUID.randomUUID().toString();
    }
}
