package app.id;

import android.content.Context;

import org.bun.mittmdid.help.MiitHelper;

import app.sdk.core.SdkFacade;

/**
 * The device's advertising id (OAID). It is read only once the user agreed (the splash releases it) and
 * while the main screen runs (start/stop); the result goes to the registered callback.
 */
public final class IdManager {
    public static volatile IdCallback infoSetter;
    public static volatile OaidProvider provider;
    public static volatile boolean released;
    public static volatile boolean running;
    public static volatile String oaid;

    public static void setInfoSetter(IdCallback callback) {
        infoSetter = callback;
    }

    public static void setProvider(OaidProvider oaidProvider) {
        provider = oaidProvider;
    }

    public static void release() {
        release(SdkFacade.getContext());
    }

    public static synchronized void release(Context context) {
        if (released) {
            return;
        }
        released = true;
        query();
    }

    public static void start() {
        running = true;
        if (released && oaid == null) {
            query();
        }
    }

    public static void stop() {
        running = false;
    }

    private static void query() {
        oaid = MiitHelper.getOAID();
        IdCallback callback = infoSetter;
        if (callback != null) {
            callback.onIdResult(oaid != null);
        }
    }
}
