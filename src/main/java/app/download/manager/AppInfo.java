package app.download.manager;

import android.content.Context;

import app.settings.keys.SyncFacade;

// The download actions, each under the app's package name, and the share (percent) of installs whose download
// events go out (setting download_stats_percent, all by default).
public final class AppInfo {
    public static String withSeparator(String packageName) {
        return packageName + ".download.RETRY";
    }

    public static String withTag(String packageName) {
        return packageName + ".download.OPEN";
    }

    public static String withPrefix(String packageName) {
        return packageName + ".download.LIST";
    }

    public static String withSuffix(String packageName) {
        return packageName + ".download.HIDE";
    }

    public static int getChannel(Context context) {
        return SyncFacade.getInt("download_stats_percent", 100);
    }
}
