package app.check.impl;

import android.content.Context;

import app.settings.keys.SyncFacade;

/**
 * Switches of the ad code, read from the synced settings file "ads.prop" (flagName=true or 1 turns
 * a flag on; a missing flag is off).
 */
public class FlagChecker {
    public static final String SETTINGS_FILE = "ads.prop";
    public static volatile FlagChecker instance;

    public final Context context;

    public FlagChecker(Context context) {
        this.context = context;
    }

    public static FlagChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (FlagChecker.class) {
                if (instance == null) {
                    instance = new FlagChecker(context);
                }
            }
        }
        return instance;
    }

    public boolean checkFlag(String flagName) {
        if (flagName == null || flagName.isEmpty()) {
            return false;
        }
        String value = SyncFacade.getString(SETTINGS_FILE, flagName);
        return value != null && ("1".equals(value.trim()) || Boolean.parseBoolean(value.trim()));
    }
}
