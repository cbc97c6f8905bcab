/*
 * Handles sync errors, sync results and id results. Error names that are not null go to
 * ErrorLogger. Result maps are walked only when they are non-empty, the app is in the foreground
 * and the prop is "main". Id results are ignored.
 */
package client.core.integration.sdk.config;

import android.text.TextUtils;

import java.util.Map;

import app.id.IdCallback;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;
import client.core.base.ErrorLogger;

public class AppInfoSetter implements SyncFacade.ErrorListener, SyncFacade.ResultListener, IdCallback {
    @Override
    public void onError(String name) {
        if (name == null) {
            return;
        }
        ErrorLogger.INSTANCE.log(name);
    }

    @Override
    public void onResult(String prop, Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> next : map.entrySet()) {
            try {
                // These checks run inside the try for each entry, so a null prop throws here, the
                // catch swallows it, and the loop goes on to the next entry.
                if (!SdkFacade.isAppInForeground() || !prop.equalsIgnoreCase("main")
                        || TextUtils.isEmpty(next.getKey())) {
                    continue;
                }
                TextUtils.equals(next.getKey(), "ZGpEn2H");
            } catch (Exception e) {
            }
        }

    }


    @Override
    public void onIdResult(boolean o) {


    }

}
