package app.handler;

import android.os.Bundle;

import app.settings.keys.SyncFacade;
import common.util.codec.StringDecoder;

/** Remote switches of single event codes: a synced setting of 0 for a code stops its events. */
public final class HandlerRegistry {
    public static boolean isAllowed(int eventCode, Bundle bundle) {
        return SyncFacade.getInt(StringDecoder.decode("") + eventCode, 1) != 0;
    }
}
