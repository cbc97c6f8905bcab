package app.check.impl;

import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;

import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;

/**
 * Reports an ad key's check to the stats side and answers whether the synced settings
 * ("ads.prop", the comma-separated "off" list) have switched that key off.
 */
public class StatusReporter {
    public static final String OFF_LIST = "off";
    public static volatile StatusReporter instance;

    public final Context context;

    public StatusReporter(Context context) {
        this.context = context;
    }

    public static StatusReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatusReporter.class) {
                if (instance == null) {
                    instance = new StatusReporter(context);
                }
            }
        }
        return instance;
    }

    public boolean reportEvent(String key, String event) {
        String list = SyncFacade.getString(FlagChecker.SETTINGS_FILE, OFF_LIST);
        boolean off = key != null && list != null && Arrays.asList(list.split(",")).contains(key);
        Bundle extras = new Bundle();
        extras.putString("key", key);
        extras.putBoolean(OFF_LIST, off);
        SdkFacade.dispatchEvent(event, 0, extras);
        return off;
    }
}
