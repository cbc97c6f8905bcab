/*
 * Process-wide static settings: an application context slot, an enabled flag that starts true and
 * a debug flag that starts false, read through static getters.
 */
package app.ui;

import android.content.Context;

import app.check.impl.ModeFlagA;
import app.sdk.core.SdkFacade;

import common.util.codec.StringDecoder;

public class GlobalConfig {
    public static Context appContext;

    public static boolean enabled = true;
    public static boolean debugMode = false;

    static {
        StringDecoder.decode("JgMOGEUtGxoJPg4BBxcWGgQLPTIp");
        StringDecoder.decode("JgMOGDghJQ==");
        StringDecoder.decode("DxgGAQQMClgLHR8AAAJMEggRBxkMXSAyMT8sOj86LTkvIycgOjM=");
    }

    /**
     * Because of the short-circuit, ModeFlagA is consulted only after enabled is set false;
     * TextObserverView abandons binding whenever this returns true, so with the default
     * enabled=true this check never blocks it.
     */
    public static boolean isAvailable() {
        return !enabled && ModeFlagA.getInstance(SdkFacade.getContext()).isEnabled();
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isDebug() {
        return debugMode;
    }
}
