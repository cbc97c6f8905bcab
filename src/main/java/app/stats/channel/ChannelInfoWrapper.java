package app.stats.channel;

import common.util.codec.StringDecoder;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import app.sdk.core.SdkFacade;
import app.sdk.core.util.AppInstallInfo;
import app.strings.AppInfo;

public class ChannelInfoWrapper implements AppInfo {
    public final AppInfo delegate;
    public String versionName;
    public int versionCode;

    public ChannelInfoWrapper(String delegateClassName) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        Class<?> clazz = Class.forName(delegateClassName);
        delegate = (AppInfo) clazz.newInstance();
        versionName = delegate.getVersionName();
        versionCode = delegate.getVersionCode();
    }

    @Override
    public boolean isTrackingEnabled() {
        return delegate.isTrackingEnabled();
    }

    @Override
    public String getAppToken() {
        return delegate.getAppToken();
    }

    @Override
    public String getSdkPrefix() {
        return delegate.getSdkPrefix();
    }

    @Override
    public String getAppSecret() {
        return ChannelConfig.getChannel(delegate);
    }

    @Override
    public String getChannel() {
        return delegate.getChannel();
    }

    @Override
    public int getVersionCode() {
        if (versionCode <= 0) {
            versionCode = AppInstallInfo.getVersionCode(SdkFacade.getContext());
        }
        return versionCode;
    }

    @Override
    public String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            versionName = delegate.getVersionName();
        }
        if (TextUtils.isEmpty(versionName)) {
            Log.e(
                    common.util.codec.StringDecoder.decode(""),
                    common.util.codec.StringDecoder.decode(""));
        }
        return versionName;
    }

    @Override
    public String getEnvironment() {
        return ChannelConfig.getExtra(delegate);
    }

    @Override
    public List<String> getExtraKeys() {
        return delegate.getExtraKeys();
    }

    @Override
    public String getUserAgent() {
        return delegate.getUserAgent();
    }

    @Override
    public String getDeviceId() {
        return ChannelConfig.getVersionName(delegate);
    }

    @Override
    public String toString() {
        return "";
    }
}
