package app.strings;

import java.util.List;

/**
 * What the stats side knows of the app: its channel, version, ids and tracking switch.
 * ChannelInfoWrapper wraps the app's own implementation (its StatsCallback class).
 */
public interface AppInfo {
    boolean isTrackingEnabled();

    String getAppToken();

    String getSdkPrefix();

    String getAppSecret();

    String getChannel();

    int getVersionCode();

    String getVersionName();

    String getEnvironment();

    List<String> getExtraKeys();

    String getUserAgent();

    String getDeviceId();
}
