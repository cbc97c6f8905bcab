package app.bootstrap.notify;

import android.content.Context;

import java.util.List;

import app.sdk.core.SdkFacade;

/** What the push side asks of the app: its ids, channel, install and launch facts. */
public abstract class AppBootstrap {
    public Context getContext() {
        return SdkFacade.getContext();
    }

    public long getVersionCode() {
        return SdkFacade.getVersionCode2();
    }

    public abstract boolean isLogEnabled();

    public abstract boolean isInitialized();

    public abstract long getInstallTime();

    public abstract boolean isNewInstall();

    public abstract long getFirstLaunchTime();

    public abstract String getDeviceId();

    public abstract String getChannelName();

    public abstract long getSessionTime();

    public abstract String getChannelId();

    public abstract List<String> getChannelList();

    public abstract String getAppSecret();

    public abstract String getAppKey();

    public abstract long getStoredVersionCode();
}
