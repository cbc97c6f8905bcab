package app.crash.report.collect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import crashkit.plugin.api.CrashPlugin;
import app.renrodex.CrashReport;
import common.util.codec.StringDecoder;

/**
 * Activity采集器、搜集用户使用的Activity情况
 */
public class ActivityCollector extends CrashPlugin implements Application.ActivityLifecycleCallbacks {

    public Map<String, String> activityNames = newLruMap(50);

    public ActivityCollector(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public static <K, V> Map<K, V> newLruMap(final int maxSize) {
        return new LinkedHashMap<K, V>(maxSize * 10 / 7, 0.7f, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    @Override
    public void onReportCreated(CrashReport report, Thread t, Throwable e) {
        String exceptionName = e.getClass().getSimpleName();
        if (exceptionName.contains(StringDecoder.decode(""))) {
            String message = e.getMessage();
            if (message == null) {
                return;
            }
            // 从异常信息中截取window token，查找对应的Activity名称
            int markerIndex = message.indexOf(StringDecoder.decode(""));
            int start = markerIndex >= 0 ? markerIndex + StringDecoder.decode("").length() : -1;
            int end = message.indexOf(StringDecoder.decode(""));
            if (start >= 0 && end >= 0 && end >= start) {
                String key = message.substring(start, end);
                String activityName = activityNames.get(key);
                Log.e(StringDecoder.decode(""),
                    StringDecoder.decode("") + activityName);
                report.getWriter().putMeta(StringDecoder.decode(""), activityName);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            String token = activity.getWindow().getAttributes().token.toString();
            String activityName = activity.getClass().getSimpleName();
            activityNames.put(token, activityName);
        } catch (Throwable ignore) {
        }
    }
}
