package app.check.impl;

import android.content.Context;

/**
 * The "mode_a" switch of the synced ad settings (see FlagChecker).
 */
public class ModeFlagA {
    public static final String FLAG = "mode_a";
    public static volatile ModeFlagA instance;

    public final Context context;

    public ModeFlagA(Context context) {
        this.context = context;
    }

    public static ModeFlagA getInstance(Context context) {
        if (instance == null) {
            synchronized (ModeFlagA.class) {
                if (instance == null) {
                    instance = new ModeFlagA(context);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return FlagChecker.getInstance(context).checkFlag(FLAG);
    }
}
