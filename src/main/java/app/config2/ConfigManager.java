package app.config2;

import app.sdk.core.SdkFacade;
import app.config.entries.ConfigRepository;
import app.config.prefs.Prefs;
import app.sdk.core.config.prefs.VersionInfo;
import app.sdk.core.config.strategy.FileStrategy;
import app.sdk.core.config.strategy.MemoryStrategy;
import app.sdk.core.config.strategy.NoopStrategy;
import app.sdk.core.config.strategy.Strategy;

import common.util.codec.StringDecoder;

public class ConfigManager {

    public static class Holder {
        public static final ConfigManager INSTANCE = new ConfigManager();

        public static ConfigManager get() {
            return INSTANCE;
        }
    }

    static {
        // 未使用的键，仅在类加载时解码。
        StringDecoder.decode("");
    }

    public static final String LAUNCH_COUNT_KEY = StringDecoder.decode("");
    public static final String SESSION_COUNT_KEY = StringDecoder.decode("");
    public static final String INSTALL_COUNT_KEY = StringDecoder.decode("");
    public static final String UPGRADE_COUNT_KEY = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static final String CRASH_COUNT_KEY = StringDecoder.decode("");
    public static final String VERSION_KEY = StringDecoder.decode("");

    public volatile Strategy strategy = new NoopStrategy();

    public final Object modeLock = new Object();
    public final Object counterLock = new Object();

    public int mode = 0;
    public volatile long cachedVersion = 0;

    public static ConfigManager getInstance() {
        return Holder.get();
    }

    public static void init() {
        // 触发单例初始化。
        getInstance();
    }
    /**
     * 判断FeatureA功能是否开启。
     *
     * @return 如果FeatureA功能开启。
     */
    public boolean isFeatureAEnabled() {
        clearOnVersionChange();
        return strategy.isFeatureA();
    }
    /**
     * 判断FeatureB功能是否开启。
     *
     * @return 如果FeatureB功能开启。
     */
    public boolean isFeatureBEnabled() {
        clearOnVersionChange();
        return strategy.isFeatureB();
    }
    /**
     * 判断FeatureC功能是否开启。
     *
     * @return 如果FeatureC功能开启。
     */
    public boolean isFeatureCEnabled() {
        clearOnVersionChange();
        return strategy.isFeatureC();
    }
    /**
     * 判断FeatureD功能是否开启。
     *
     * @return 如果FeatureD功能开启。
     */
    public boolean isFeatureDEnabled() {
        clearOnVersionChange();
        return strategy.isFeatureD();
    }
    /**
     * 判断FeatureE功能是否开启。
     *
     * @return 如果FeatureE功能开启。
     */
    public boolean isFeatureEEnabled() {
        clearOnVersionChange();
        return strategy.isFeatureE();
    }
    /**
     * 判断FeatureF功能是否开启。
     *
     * @return 如果FeatureF功能开启。
     */
    public boolean isFeatureFEnabled() {
        clearOnVersionChange();
        return strategy.isFeatureF();
    }



    public ConfigManager() {
        // 加载默认配置项，并根据配置设置模式。
        ConfigRepository.getInstance().loadDefaultEntry();

        reloadMode();
    }
    public int getLaunchCount() {
        return Prefs.getPrefs().getInt(LAUNCH_COUNT_KEY, 0);
    }
    public void incrementLaunchCount() {
        Prefs.editPrefs()
                .putInt(LAUNCH_COUNT_KEY, getLaunchCount() + 1)
                .apply();
    }
    public int getSessionCount() {
        return Prefs.getPrefs().getInt(SESSION_COUNT_KEY, 0);
    }
    public void incrementSessionCount() {
        Prefs.editPrefs()
                .putInt(SESSION_COUNT_KEY, getSessionCount() + 1)
                .apply();
    }
    public int getInstallCount() {
        return Prefs.getPrefs().getInt(INSTALL_COUNT_KEY, 0);
    }

    public void incrementInstallCount() {
        Prefs.editPrefs()
                .putInt(INSTALL_COUNT_KEY, getInstallCount() + 1)
                .apply();
    }

    public int getUpgradeCount() {
        return Prefs.getPrefs().getInt(UPGRADE_COUNT_KEY, 0);
    }
    public void incrementUpgradeCount() {
        Prefs.editPrefs()
                .putInt(UPGRADE_COUNT_KEY, getUpgradeCount() + 1)
                .apply();
    }
    public int getCrashCount() {
        return Prefs.getPrefs().getInt(CRASH_COUNT_KEY, 0);
    }
    public void incrementCrashCount() {
        Prefs.editPrefs()
                .putInt(CRASH_COUNT_KEY, getCrashCount() + 1)
                .apply();
    }
    /**
     * 根据版本号清理计数。
     */
    public final void clearOnVersionChange() {
        if (checkVersionChanged()) {
            synchronized (counterLock) {
                Prefs.editPrefs().clear().apply();
            }
        }
    }

    /**
     * 基于版本号（versionCode）的 VERSION_KEY 的值是否发生变化。
     *
     * @return 如果基于版本号的 VERSION_KEY 的值发生变化。
     */
    public final boolean checkVersionChanged() {
        boolean changed = false;

        long versionCode;
        try {
            versionCode = VersionInfo.getVersionCode();
        } catch (Exception ignored) {
            return changed;
        }

        if (cachedVersion == 0) {
            synchronized (counterLock) {
                if (cachedVersion == 0) {
                    cachedVersion = Prefs.getSecondaryPrefs().getLong(VERSION_KEY, 0);
                }
            }
        }

        // 此处没有加锁，可能会存在竞态条件。
        changed = versionCode != cachedVersion;

        if (changed) {
            Prefs.editSecondaryPrefs()
                    .putLong(VERSION_KEY, versionCode)
                    .apply();

            cachedVersion = versionCode;
        }

        return changed;
    }

    /**
     * 基于配置重新设置一次模式。
     */
    public void reloadMode() {
        int mode = getMode();
        setMode(mode);
    }

    /**
     * 手动设置配置模式。
     *
     * @param mode 配置模式（0、1或2）。
     */
    public void setMode(int mode) {
        // 如果模式没有变化，则不做任何修改。
        if (this.mode == mode) {
            return;
        }

        synchronized (modeLock) {
            // 加锁后再次检查。
            if (this.mode == mode) {
                return;
            }

            this.mode = mode;

            if (mode == 0) {
                strategy = new NoopStrategy();
            } else if (mode == 1) {
                strategy = new FileStrategy();
            } else if (mode == 2) {
                strategy = new MemoryStrategy();
            }
        }
    }

    /**
     * 获取配置的模式，取值为0、1或2，默认为0。
     *
     * @return 配置的模式。
     */
    public static int getMode() {
        String raw = SdkFacade.getConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        int mode = 0;
        try {
            mode = Integer.parseInt(raw);
        } catch (Exception ignored) {
        }
        if (mode == 0) {
            return 0;
        } else if (mode == 1) {
            return 1;
        } else if (mode == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * 重新加载指定配置项。
     *
     * @param entryId 配置项的ID。
     */
    public void refreshConfig(int entryId) {
        ConfigRepository.getInstance().loadEntry(entryId);
    }

}
