package app.bootstrap.notify;

import java.util.List;

import app.sdk.core.util.AppInstallInfo;

/**
 * Answers the base class's queries from stored preferences and installed-package information.
 */
public class AppConfigProvider extends AppBootstrap {
    public static AppConfigProvider INSTANCE = new AppConfigProvider();

    public static AppConfigProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isLogEnabled() {
        return PrefsStore.isStale();
    }

    @Override
    public boolean isInitialized() {
        return PrefsStore.hasStoredValue();
    }

    @Override
    public long getInstallTime() {
        return AppInstallInfo.getFirstInstallTime(getContext());
    }

    @Override
    public boolean isNewInstall() {
        long stored = getStoredVersionCode();
        return stored == 0L || stored == getVersionCode();
    }

    @Override
    public long getFirstLaunchTime() {
        return PrefsStore.getStartTime();
    }

    @Override
    public String getDeviceId() {
        return PrefsStore.getFallbackToken();
    }

    @Override
    public String getChannelName() {
        return AppInstallInfo.loadSignatureHash(getContext());
    }

    @Override
    public long getSessionTime() {
        return AppInstallInfo.getLastUpdateTime(getContext());
    }

    @Override
    public String getChannelId() {
        return PrefsStore.getStoredId();
    }

    @Override
    public List<String> getChannelList() {
        return PrefsStore.getAllIds();
    }

    @Override
    public String getAppSecret() {
        return PrefsStore.getDeviceId();
    }

    @Override
    public String getAppKey() {
        return ChannelReader.getChannelId(getContext());
    }

    @Override
    public long getStoredVersionCode() {
        return PrefsStore.getLongFromPrefs();
    }
}
