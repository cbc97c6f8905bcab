package app.sdk.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.bootstrap.notify.InitCallback;
import app.network.events.StringCallbackAdapter;
import app.sdk.core.util.ProcessNames;
import app.settings.keys.SyncFacade;

/**
 * The app's core facts, set once by {@link #initialize} from the Application: its context, ids, channel,
 * times and version; settings reads go to {@link SyncFacade}, events to the stats reporter.
 */
public final class SdkFacade {

    public interface ErrorCallback {
        void onError(String name);
    }

    public interface EventCallback {
        void onEvent(String name, Map<String, String> values);
    }

    public static volatile Application application;
    public static int appId;
    public static String channel;
    public static String channelName;
    public static boolean debug;
    public static int appNameRes;
    public static int configRes;
    public static long startupTime;
    public static volatile ErrorCallback errorCallback;
    public static final List<InitCallback> modules = new CopyOnWriteArrayList<>();

    public static void initialize(Application app, int id, String channelId, boolean isDebug, String name, int appNameResId, int configResId) {
        application = app;
        appId = id;
        channel = channelId;
        debug = isDebug;
        channelName = name;
        appNameRes = appNameResId;
        configRes = configResId;
        startupTime = System.currentTimeMillis();
    }

    // Before initialize ran (a content provider, a test) the process's Application is asked for.
    public static Application getApplication() {
        Application app = application;
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return app;
    }

    public static Context getContext() {
        Application app = getApplication();
        return app != null ? app.getApplicationContext() : null;
    }

    public static String getAppId2() {
        return String.valueOf(appId);
    }

    public static String getChannel() {
        return channel != null ? channel : "";
    }

    public static String getChannelName() {
        return channelName != null ? channelName : "";
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getEnvironment() {
        return debug ? "debug" : "release";
    }

    // The app's own process, the one named after its package (not the crash, push or patch processes).
    public static boolean isAppInForeground() {
        Context context = getContext();
        return context != null && context.getPackageName().equals(ProcessNames.getProcessName());
    }

    // Settings sync runs once the user has agreed (the splash enables it).
    public static boolean isEnabled() {
        return SyncFacade.INSTANCE.isSyncEnabled();
    }

    public static long getStartupTime() {
        return startupTime;
    }

    public static long getSessionStart() {
        return startupTime;
    }

    private static PackageInfo packageInfo() {
        try {
            Context context = getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static long getInstallTime() {
        PackageInfo info = packageInfo();
        return info != null ? info.firstInstallTime : startupTime;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    public static long getVersionCode2() {
        PackageInfo info = packageInfo();
        if (info == null) {
            return 0L;
        }
        return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
    }

    // A random id made on first use and kept for this installation.
    public static synchronized String getIdentifier() {
        SharedPreferences prefs = getContext().getSharedPreferences("sdk_facade", Context.MODE_PRIVATE);
        String id = prefs.getString("identifier", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("identifier", id).apply();
        }
        return id;
    }

    // Extra stats hosts: initialize is handed none, so the stats config's own URLs are used.
    public static List<String> getHostList() {
        return new ArrayList<>();
    }

    public static String getConfig(String key, String defaultValue) {
        String value = SyncFacade.find(key);
        return value != null ? value : defaultValue;
    }

    public static String getProperty(String name, String key, String defaultValue) {
        return SyncFacade.getStringWithDefault(name, key, defaultValue);
    }

    public static void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public static ErrorCallback getEventCallback() {
        return errorCallback;
    }

    // The callback hears when one of the named settings files changes.
    public static void reportError(ErrorCallback callback, String... names) {
        SyncFacade.INSTANCE.syncWithErrors(new StringCallbackAdapter(callback), names);
    }

    public static void dispatchEvent(String name, int code, Bundle extras) {
        app.sdk.core.callback.EventCallback.dispatch(name, code, extras);
    }

    public static void registerModule(InitCallback module) {
        modules.add(module);
    }
}
