package org.cc.component;

import android.content.Context;
import android.content.Intent;

import app.sdk.core.SdkFacade;

/**
 * A STAND-IN for the component framework's service launcher (outside code that is not served): the intent
 * that another process hands to the app's main process goes there as a broadcast inside the app's package.
 */
public final class CCService {
    public static final class Launcher {
        public static void start(Intent intent) {
            Context context = SdkFacade.getContext();
            if (context == null || intent.getAction() == null) {
                return;
            }
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
