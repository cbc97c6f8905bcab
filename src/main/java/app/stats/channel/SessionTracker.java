package app.stats.channel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import app.sdk.core.SdkFacade;
import app.analytics.event.builder.TimedEvent;
import app.stats.core.filecache.NamedPrefs;
import app.filecache.PermissionChecker2;
import report.core.ReportService;
import common.util.codec.StringDecoder;

public final class SessionTracker
    implements Application.ActivityLifecycleCallbacks {

  public AtomicInteger startedCount = new AtomicInteger(0);
  public HashMap<Activity, String> activityIds = new HashMap<>(20);
  public long lastStopTime;
  public static HashSet<String> excludedActivities = new HashSet<>(10);
  public static boolean firstLaunch = true;
  public static boolean inSession = false;

  public static void resetSession() {
    inSession = false;
  }

  public static final synchronized boolean isTrackable(Activity activity) {
    return !excludedActivities.contains(activity.getClass().getCanonicalName());
  }

  @Override
  public synchronized void onActivityResumed(Activity activity) {
  }

  @Override
  public synchronized void onActivityPaused(Activity activity) {
  }

  public static Application registeredApp;

  // The stats start and the SDK event hub both register it: once for each Application.
  public static synchronized void register(Application application) {
    if (registeredApp == application) {
      return;
    }
    registeredApp = application;
    application.registerActivityLifecycleCallbacks(new SessionTracker());
  }

  public final void sendActivityEvent(Activity activity, String tag) {
    String sessionId = activity.getClass().getCanonicalName();
    Bundle bundle = new Bundle();
    bundle.putString(StringDecoder.decode(""), sessionId);
    TimedEvent timedEvent = StatsReporter.getInstance().toTimedEvent();
    timedEvent.setStartFrom(tag);
    if (PermissionChecker2.hasRetryPermission()) {
      Bundle extras = timedEvent.addElapsedTo(bundle);
      long elapsed = extras.getLong(StringDecoder.decode(""));
      // Only durations between 300 ms and 6 hours are logged.
      if (elapsed < 300) {
        return;
      } else if (elapsed > 21600000L) {
        return;
      } else {
        timedEvent.logTimed(84040821, bundle);
      }
    }
  }

  public final void sendActivityEventNow(Activity activity, String tag) {
    sendActivityEvent(activity, tag);
  }

  public final boolean isNewDay() {
    Calendar calendar;
    try {
      calendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder.decode("")));
    } catch (Exception exception) {
      return false;
    }
    // Start of the current day in that time zone.
    calendar.set(11, 0);
    calendar.set(13, 0);
    calendar.set(12, 0);
    calendar.set(14, 0);
    long day = calendar.getTimeInMillis();
    long lastDay = NamedPrefs.getNamedLong(StringDecoder.decode(""), 0L);
    if (day != lastDay)
      NamedPrefs.setNamedLong(StringDecoder.decode(""), day);
    return lastDay != day;
  }

  public final int getProcessInfo(int count) {
    return ReportService.getInstance().putCounter(android.os.Process.myPid(), count);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle icicle) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (startedCount.get() == 0) {
      ReportService.getInstance().flush();
    }
    if (isTrackable(activity))
      if (firstLaunch) {
        sendSessionEvent(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
        firstLaunch = false;
        inSession = true;
      } else if (isNewDay()) {
        sendSessionEvent(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
        inSession = true;
      } else if (!inSession) {
        long now = System.currentTimeMillis();
        // A new session starts after more than 5 minutes in the background.
        if ((now - lastStopTime > 300000) || (now - lastStopTime < 0)) {
          sendSessionEvent(
              activity.getClass().getCanonicalName(),
              StringDecoder.decode(""));
          inSession = true;
        }
      }
    if (startedCount.get() == 0)
      ReportService.getInstance().reportValue(2097152);
    getProcessInfo(startedCount.incrementAndGet());
    String tag = "" + System.currentTimeMillis();
    activityIds.put(activity, tag);
    TimedEvent timedEvent = StatsReporter.getInstance().toTimedEvent();
    timedEvent.markTimed();
    timedEvent.withSessionId(tag);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    int i = startedCount.decrementAndGet();
    String tag = activityIds.remove(activity);
    int newCount = getProcessInfo(i);
    if (newCount == 0) {
      Bundle bundle = new Bundle();
      bundle.putInt(StringDecoder.decode(""), 512);
      ReportService.getInstance().addBundle(bundle);
      long now = System.currentTimeMillis();
      long elapsed = now - lastStopTime;
      if ((elapsed < 0) || (elapsed > 60000))
        sendBackgroundEvent(activity, tag);
      else
        sendActivityEventNow(activity, tag);
      ReportService.getInstance().reportValue(2048);
      lastStopTime = now;
      ReportService.getInstance().pause();
    } else
      sendActivityEventNow(activity, tag);
  }

  public final void sendBackgroundEvent(Activity activity, String tag) {
    sendActivityEvent(activity, tag);
    ReportService.getInstance().reportValue(1048642);
  }

  public final void sendSessionEvent(String activityName, String loginType) {
    Bundle arguments = new Bundle();
    arguments.putString(StringDecoder.decode(""), SdkFacade.getAppId2());
    arguments.putString(StringDecoder.decode(""), activityName);
    arguments.putString(StringDecoder.decode(""), loginType);
    StatsReporter.getInstance().logWithBundle(84019829, arguments);
  }
}
