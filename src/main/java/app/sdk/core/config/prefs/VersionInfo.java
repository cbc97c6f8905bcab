package app.sdk.core.config.prefs;

import app.sdk.core.SdkFacade;

/** The running app's version code. */
public final class VersionInfo {
    public static long getVersionCode() {
        return SdkFacade.getVersionCode2();
    }
}
