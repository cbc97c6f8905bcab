package app.crash.report.collect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import crashkit.plugin.api.CrashPlugin;
import app.renrodex.CrashReport;
import common.util.codec.StringDecoder;

public class ActivityTracker extends CrashPlugin implements Application.ActivityLifecycleCallbacks {
	
	public static final String LOG_KEY = StringDecoder.decode("");
	public static final Object LOCK = new Object();
	
	// Ring buffer of the most recent activity lifecycle events
	public static int MAX_LOG_SIZE = 50;
	public static String[] logBuffer = new String[MAX_LOG_SIZE];
	public static int logIndex = 0;
	public static WeakReference<Activity> currentActivity;

	public static void addLogEntry(String key, String value) {
		String entry = key + StringDecoder.decode("") + value;
		synchronized (LOCK) {
			if (logIndex >= MAX_LOG_SIZE) {
				logIndex = 0;
			}
			logBuffer[logIndex] = entry;
			logIndex++;
		}
	}
	
	public static ActivityTracker instance;

	/** The one tracker of the app, registered on its first use. */
	public static synchronized ActivityTracker register(Application application) {
		if (instance == null) {
			instance = new ActivityTracker(application);
		}
		return instance;
	}

	public static Activity getCurrent() {
		WeakReference<Activity> ref = currentActivity;
		return ref != null ? ref.get() : null;
	}

	public Application application;
	
	public ActivityTracker(Application context) {
		this.application = context;
		this.application.registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		addLogEntry(activity.getClass().getSimpleName(), StringDecoder.decode(""));
		currentActivity = new WeakReference<Activity>(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		addLogEntry(activity.getClass().getSimpleName(), StringDecoder.decode(""));
		if (currentActivity != null) {
			Activity current = currentActivity.get();
			if (activity == current) {
				currentActivity.clear();
				currentActivity = null;
			}
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		addLogEntry(activity.getClass().getSimpleName(), StringDecoder.decode(""));
	}

	@Override
	public void onActivityResumed(Activity activity) {
		addLogEntry(activity.getClass().getSimpleName(), StringDecoder.decode(""));
		currentActivity = new WeakReference<Activity>(activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		addLogEntry(activity.getClass().getSimpleName(), StringDecoder.decode(""));
	}

	@Override
	public void onActivityStopped(Activity activity) {
		addLogEntry(activity.getClass().getSimpleName(), StringDecoder.decode(""));
	}

	@Override
	public void onReportCreated(CrashReport report, Thread thread, Throwable e) {
		this.attachLogs(report);
	}
	
	public final void attachLogs(CrashReport report) {
		synchronized (LOCK) {
			StringBuilder sb = new StringBuilder();
			try {
				int count = 0;
				// Oldest entries first: from the write position to the end, then from the start
				for (int i = logIndex; i < MAX_LOG_SIZE; i++) {
					if (logBuffer[i] != null) {
						sb.append(count);
						sb.append(StringDecoder.decode(""));
						sb.append(logBuffer[i]);
						sb.append(StringDecoder.decode(""));
						count++;
					}
				}

				for (int i = 0; i < logIndex; i++) {
					if (logBuffer[i] != null) {
						sb.append(count);
						sb.append(StringDecoder.decode(""));
						sb.append(logBuffer[i]);
						sb.append(StringDecoder.decode(""));
						count++;
					}
				}
			} catch (Throwable t) {
			}
			report.getWriter().putMeta(LOG_KEY, sb.toString());
		}
	}
	
	@Override
	public void onRecover() {
		if (currentActivity != null) {
			Activity activity = currentActivity.get();
			if (activity != null) {
				activity.finish();
				currentActivity = null;
			}
		}
	}
}
