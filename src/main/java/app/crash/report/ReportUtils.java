package app.crash.report;

import android.text.TextUtils;

import app.crash.report.collect.CrashInfoCollector.ChannelProvider;
import app.util.CrashUtils;

/**
 * Values of a crash report that come from the app's channel provider.
 */
public final class ReportUtils {

    public static String getChannelName(ChannelProvider provider) {
        String channel = provider.getChannelId();
        return TextUtils.isEmpty(channel) ? provider.getAppKey() : provider.getAppKey() + "_" + channel;
    }

    /** An id for the signed-in user that does not show the user's name: the hash of the name. */
    public static String getUserId(ChannelProvider provider) {
        String userName = provider.getUserName();
        return TextUtils.isEmpty(userName) ? null : CrashUtils.hashString(userName);
    }
}
