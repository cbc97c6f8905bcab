package app.sdk.core.config.strategy;

import app.settings.keys.SyncFacade;
import common.util.codec.StringDecoder;

/** Mode 1: each switch is read from the synced settings files at each call (1 = on). */
public class FileStrategy implements Strategy {
    public static final String[] keys = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};

    public static boolean read(int index) {
        return SyncFacade.getInt(keys[index], 0) == 1;
    }

    public boolean isFeatureA() {
        return read(0);
    }

    public boolean isFeatureB() {
        return read(1);
    }

    public boolean isFeatureC() {
        return read(2);
    }

    public boolean isFeatureD() {
        return read(3);
    }

    public boolean isFeatureE() {
        return read(4);
    }

    public boolean isFeatureF() {
        return read(5);
    }
}
