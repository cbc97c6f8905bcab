package crashkit.plugin.api;

import android.os.Build;
import android.os.Bundle;

import app.crash.base.AppConfig;

/**
 * The parts of a report that come from the configuration and the device.
 */
public final class ReportExtras {

    /** What the receiver of the report needs from the app: where to send it, and the app's names. */
    public static Bundle collectCustomData(AppConfig config) {
        Bundle data = new Bundle();
        data.putString("crash_url", config.getCrashUrl());
        data.putString("app_name", config.getAppId());
        data.putString("package", config.getAppPackageName());
        data.putString("version_name", config.getVersionName());
        data.putString("channel_name", config.getChannelName());
        return data;
    }

    public static Bundle collectEnvironment(AppConfig config) {
        Bundle env = new Bundle();
        env.putInt("sdk_int", Build.VERSION.SDK_INT);
        env.putString("model", Build.MODEL);
        env.putString("manufacturer", Build.MANUFACTURER);
        env.putString("abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null);
        env.putString("process", config.getProcessName());
        return env;
    }
}
