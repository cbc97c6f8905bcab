package app.sdk.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Whether a package is installed and enabled, kept per package after the first look-up.
 */
public final class PackageStateCache {
    public static final ConcurrentHashMap<String, Boolean> states = new ConcurrentHashMap<>();

    public static boolean isEnabled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Boolean known = states.get(packageName);
        return known != null ? known : refreshEnabled(context, packageName);
    }

    // Asks the package manager again and keeps the answer.
    public static boolean refreshEnabled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean enabled;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            enabled = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            enabled = false;
        }
        states.put(packageName, enabled);
        return enabled;
    }
}
