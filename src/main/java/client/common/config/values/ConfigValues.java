/*
 * Reads feature switches, texts and numeric limits from the shared settings store, each with a
 * default, and replaces numbers that fall outside an allowed range. Most boolean accessors count
 * only the stored integer 1 as on, but isFlagSet and isChannelFlagSet accept any non-zero value.
 */
package client.common.config.values;

import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;

/**
 * Settings read from the shared store. Each accessor falls back to a default
 * when the stored value is missing or out of range.
 */
public class ConfigValues {
    public static boolean isShareEnabled() {
        return SyncFacade.getInt("", 0) == 1;
    }

    public static String getResourceString(int id) {
        // The resource text for id serves both as the lookup default and as the result when the
        // stored string is null or empty, so callers never receive an empty override.
        String fallback = SdkFacade.getContext().getString(id);
        String override = SyncFacade.getString("", fallback);
        return (override == null || override.isEmpty()) ? fallback : override;
    }

    public static boolean isVipEnabled() {
        return SyncFacade.getInt("", 0) == 1;
    }

    public static boolean isPurchaseEnabled() {
        return SyncFacade.getInt("", 0) == 1;
    }

    public static boolean isFlagSet() {
        return SyncFacade.getInt("", 0) != 0;
    }

    public static String getConfigString(String key) {
        return SyncFacade.getString("", key);
    }

    public static boolean isPromoEnabled() {
        // Unlike the other switches, this one is on (1) when nothing is stored.
        return SyncFacade.getInt("", 1) == 1;
    }

    public static int getRetryCount() {
        int v = SyncFacade.getInt("", 3);
        // An out-of-range count becomes 0, not the default 3: a stored 11 or -1 gives 0, while
        // anything in 0..10 passes through.
        if (v < 0 || v > 10) {
            v = 0;
        }
        return v;
    }

    public static long getRequestTimeoutMillis() {
        long v = SyncFacade.getLong("", 5000L);
        // Values outside 3000..15000 ms fall back to the 5000 default, so 2000 becomes 5000 and
        // 15000 stays.
        if (v < 3000L || v > 15000L) {
            v = 5000L;
        }
        return v;
    }

    public static long getPollIntervalMillis() {
        long v = SyncFacade.getLong("", 5000L);
        if (v < 3000L || v > 15000L) {
            v = 5000L;
        }
        return v;
    }

    public static String getResourceStringOverride(int id) {
        String fallback = SdkFacade.getContext().getString(id);
        String override = SyncFacade.getString("", fallback);
        return (override == null || override.isEmpty()) ? fallback : override;
    }

    public static boolean isChannelFlagSet() {
        String channel = SdkFacade.getChannel();
        // The channel only picks the default passed to the lookup, and a stored value still
        // decides the result.
        return SyncFacade.getInt("", channel.contains("") ? 1 : 0) != 0;
    }
}
