package com.runtime.env.process;

import app.sdk.core.SdkFacade;
import app.sdk.core.util.ProcessNames;

// Which process this is: its name, and whether it is the app's main one (named after the package).
public final class AppEnv {
    public static String getProcessTag() {
        return ProcessNames.getProcessName();
    }

    public static boolean isMainProcess() {
        return SdkFacade.isAppInForeground();
    }
}
