package app.crash.base;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.util.ProcessNames;
import crashkit.plugin.api.CrashPlugin;

/**
 * The crash reporter's configuration: the app it reports for, where reports go, and the plugins, in the
 * order they were added. The app supplies the crash url and its channel.
 */
public abstract class AppConfig {
    public final Application application;
    public final String appName;
    public final String versionName;
    public final int versionCode;
    public final boolean releaseBuild;
    public final List<CrashPlugin> plugins = new ArrayList<>();

    public AppConfig(Application application, String appName, String versionName, int versionCode, boolean releaseBuild) {
        this.application = application;
        this.appName = appName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.releaseBuild = releaseBuild;
    }

    public abstract String getCrashUrl();

    public abstract String getChannelId();

    public abstract String getChannelName();

    public void addPlugin(CrashPlugin plugin) {
        plugins.add(plugin);
    }

    public List<CrashPlugin> getPlugins() {
        return plugins;
    }

    public Application getApplication() {
        return application;
    }

    public String getAppId() {
        return appName;
    }

    public String getChannel() {
        return getChannelId();
    }

    public String getAppPackageName() {
        return application.getPackageName();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isReleaseBuild() {
        return releaseBuild;
    }

    public boolean isDebugBuild() {
        return !releaseBuild;
    }

    /** Reporting is on while there is a place to send reports to. */
    public boolean isEnabled() {
        return !TextUtils.isEmpty(getCrashUrl());
    }

    public Printer getLogger() {
        return new LogPrinter(Log.WARN, appName);
    }

    public String getProcessName() {
        return ProcessNames.getProcessName();
    }
}
