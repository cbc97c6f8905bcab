package app.util.common.helper;

import android.app.Activity;
import android.app.Application;

public class AppUtils {

    public static Application getApplication() {
        return AppHolder.INSTANCE.getApplication();
    }

    public static Preferences getLogger() {
        return Preferences.getInstance("Utils");
    }

    public static String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    /**
     * 初始化工具
     */
    public static void init() {
        AppHolder.INSTANCE.initialize();
        runOnBackground(BackgroundTasks.getStartupTask());
    }

    public static void postDelayed(Runnable r, long delay) {
        TaskRunner.postDelayed(r, delay);
    }

    public static void runOnBackground(Runnable... action) {
        for (Runnable runnable : action) {
            TaskRunner.getExecutor().execute(runnable);
        }
    }

    public static void registerActivity(Activity activity) {
        ActivityHelper.register(activity);
    }

    public static void releaseActivity(Activity activity) {
        ActivityTracker.release(activity);
    }

    public static boolean textEquals(CharSequence a, CharSequence b) {
        return CharSequenceEquals.contentEquals(a, b);
    }
}
