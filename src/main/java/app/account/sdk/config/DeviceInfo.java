package app.account.sdk.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import app.net.cookie.UserAgentBuilder;
import app.settings.keys.SyncFacade;

/**
 * The account SDK's settings: where the HTTP client's request events go and who hears of error codes
 * (both null, nothing reported, until the SDK's set-up sets them), whether it runs as a debug build, and
 * the signed-in session's token and host, and the device header that uploads carry.
 */
public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();
    public static volatile boolean debug;
    public volatile String sessionToken;
    public volatile String host;
    // whether third-party sign-ins keep their account on this device (the SDK's set-up may turn it off)
    public volatile boolean enabled = true;

    public interface Analytics {
        void logEvent(int eventId, Bundle params);
    }

    public interface ErrorReporter {
        void report(Context context, int code, String message);
    }

    public static volatile Analytics analytics;
    public static volatile ErrorReporter errorReporter;

    public static Analytics getAnalytics() {
        return analytics;
    }

    public static ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    // The device header of uploads: the app's package and version, then the system's user agent.
    public static String buildDeviceInfo(Context context) {
        String app = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(app, 0);
            app = app + "/" + info.versionName;
        } catch (Exception ignored) {
        }
        return app + " " + UserAgentBuilder.getUserAgent();
    }

    public static boolean isDebug() {
        return debug;
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    // The account server: the host the SDK's set-up gave, else the hosts setting's account.host (as HostUrls reads its hosts).
    public String getHost() {
        return host != null ? host : SyncFacade.getString("ai_common_host.prop", "account.host");
    }

    public boolean isEnabled() {
        return enabled;
    }
}
