package app.util.common.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.crash.report.collect.ActivityTracker;
import app.executor.BackgroundExecutor;
import app.sdk.core.SdkFacade;
import app.sdk.core.util.DeviceInfo;
import com.storage.local.prefs.Preferences;

public class AppUtils {

    public static Application getApplication() {
        return SdkFacade.getApplication();
    }

    public static Preferences getLogger() {
        return Preferences.getInstance();
    }

    public static String getDeviceId() {
        return DeviceInfo.getInstance().getDeviceId(getApplication());
    }

    /**
     * 初始化工具: the app's activity tracking
     */
    public static void init() {
        ActivityTracker.register(getApplication());
    }

    public static void postDelayed(Runnable r, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    public static void runOnBackground(Runnable... action) {
        for (Runnable runnable : action) {
            BackgroundExecutor.getInstance().submit(runnable);
        }
    }

    public static void registerActivity(Activity activity) {
        ActivityTracker.register(activity.getApplication());
    }

    public static void releaseActivity(Activity activity) {
        ActivityTracker.register(activity.getApplication()).onActivityDestroyed(activity);
    }

    public static boolean textEquals(CharSequence a, CharSequence b) {
        return CharSequenceEquals.contentEquals(a, b);
    }
}
