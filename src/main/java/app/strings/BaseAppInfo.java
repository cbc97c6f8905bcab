package app.strings;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

import app.sdk.core.SdkFacade;
import app.stats.core.StatsCallback;

/**
 * The base of the app's stats settings class (UrlConfig): the app facts come from SdkFacade and the package;
 * the URLs are the subclass's.
 */
public abstract class BaseAppInfo implements AppInfo, StatsCallback {

    @Override
    public boolean isTrackingEnabled() {
        return SdkFacade.isEnabled();
    }

    @Override
    public String getAppToken() {
        return SdkFacade.getAppId2();
    }

    @Override
    public String getSdkPrefix() {
        return null;
    }

    @Override
    public String getAppSecret() {
        return getChannel();
    }

    @Override
    public int getVersionCode() {
        return SdkFacade.getVersionCode();
    }

    @Override
    public String getVersionName() {
        try {
            Context context = SdkFacade.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getEnvironment() {
        return SdkFacade.getEnvironment();
    }

    @Override
    public List<String> getExtraKeys() {
        return null;
    }

    @Override
    public String getUserAgent() {
        return System.getProperty("http.agent");
    }

    @Override
    public String getDeviceId() {
        return SdkFacade.getIdentifier();
    }
}
