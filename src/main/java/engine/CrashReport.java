package engine;

import app.config3.ConfigProvider;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;
import report.core.ReportService;
import sdk.config.EnvInitializer;

/**
 * The hub's settings reads: typed values through the app's ConfigProvider (EnvInitializer), or the synced
 * settings before it is made; values of a named settings file; flush sends the queued stats.
 */
public final class CrashReport {
    public static int getInt(String key, int defaultValue) {
        ConfigProvider provider = EnvInitializer.provider;
        return provider != null ? provider.getInt(key, defaultValue) : SyncFacade.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        ConfigProvider provider = EnvInitializer.provider;
        return provider != null ? provider.getLong(key, defaultValue) : SyncFacade.getLong(key, defaultValue);
    }

    public static String getStringByKey(String key, String defaultValue) {
        ConfigProvider provider = EnvInitializer.provider;
        return provider != null ? provider.getString(key, defaultValue) : SdkFacade.getConfig(key, defaultValue);
    }

    public static String getString(String configKey, String key, String defaultValue) {
        return SyncFacade.getStringWithDefault(configKey, key, defaultValue);
    }

    public static int getIntByKey(String configKey, String key, int defaultValue) {
        try {
            String value = SyncFacade.getString(configKey, key);
            return value != null ? Integer.parseInt(value.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void flush() {
        ReportService.getInstance().flush();
    }
}
