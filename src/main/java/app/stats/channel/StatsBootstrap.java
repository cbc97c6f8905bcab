package app.stats.channel;

import android.app.Application;
import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.net.http.ConnectionListener;
import app.net.http.HttpCall;
import app.net.http.RequestMetrics;
import app.sdk.core.callback.EventCallback;
import app.strings.ActionFactory;
import app.stats.core.StatsCallback;
import report.core.ReportExecutors;
import report.core.ReportService;
import common.util.codec.StringDecoder;

public class StatsBootstrap {
  public static boolean initialized;
  public static Class<? extends StatsCallback> callbackClass;
  public static List<ActionFactory.Action> pendingEvents = new ArrayList<>();

  public static void init(final Application application, final Class<? extends StatsCallback> cls) {
    synchronized (StatsBootstrap.class) {
      if (initialized) return;
      EventCallback.setListener(
          new EventCallback.Listener() {
            @Override
            public void onEvent(String event, int flags, Bundle arguments) {
              ActionFactory.getAction(event).dispatch(flags, arguments);
            }
          });
      if (cls != null) {
        try {
          Class.forName(cls.getName()).newInstance();
        } catch (Exception exception) {
          throw new RuntimeException(
              StringDecoder.decode(""));
        }
      }
      initialized = true;
    }
    callbackClass = cls;
    // Try once more after a short delay if the reporter could not be started yet.
    if (!sendPendingReports(application, cls)) {
      Task.delay(2000L)
          .continueWith(
              new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                  return runRetry(task);
                }

                public Void runRetry(Task<Void> task) throws Exception {
                  retryInit(application, cls);
                  return null;
                }
              },
              ReportExecutors.executor);
    }
  }

  public static boolean retryInit(Application application, Class cls) {
    return sendPendingReports(application, cls);
  }

  public static boolean isCallbackUnset(String event) {
    return callbackClass == null;
  }

  public static boolean sendPendingReports(
      Application application, Class<? extends StatsCallback> cls) {
    HttpCall.addConnectionListener(
        new ConnectionListener() {
          @Override
          public void onEvent(RequestMetrics data) {
            String requestId = String.valueOf(data.requestId);
            long connectDuration = 0;
            long attemptDuration = 0;
            long connectStart = 0;
            long duration = 0;
            long connectionDuration = 0;
            long handshakeDuration = 0;
            long startTime = 0;
            long requestDuration = 0;
            long responseDuration = 0;
            byte authMethod2 = -100;
            String sourceUrl;
            String targetUrl;
            if (data.requestUrl != null) {
              sourceUrl = data.requestUrl.toString();
            } else {
              sourceUrl = StringDecoder.decode("");
            }
            if (data.lastUrl != null) {
              targetUrl = data.lastUrl.toString();
            } else {
              targetUrl = StringDecoder.decode("");
            }
            String tag;
            String status;

            // Split the query string off the URLs.
            if (sourceUrl.contains(StringDecoder.decode("")))
              sourceUrl = sourceUrl.substring(0, sourceUrl.indexOf('?'));
            if (targetUrl.contains(StringDecoder.decode(""))) {
              tag = targetUrl.substring(0, targetUrl.indexOf('?'));
              if (targetUrl.length() - tag.length() > 1)
                status =
                    targetUrl.substring(targetUrl.indexOf('?') + 1, targetUrl.length());
              else status = StringDecoder.decode("");
            } else {
              tag = targetUrl;
              status = "";
            }
            String eventName = StringDecoder.decode(data.completed ? "" : "");
            IOException exception = data.failure;
            String eventLabel;
            if (exception == null) {
              eventLabel = StringDecoder.decode("");
            } else {
              eventLabel = exception.getMessage();
            }
            int attempts = data.attempts.size();
            long totalCallDuration = data.callDuration;
            JSONArray arrayIps = new JSONArray();
            String callId = String.valueOf(data.callId);
            // Sum up the timings of all attempts and their connections and responses.
            for (RequestMetrics.RequestAttempt attempt : data.attempts) {
              authMethod2 = attempt.key;
              attemptDuration = attemptDuration + attempt.duration;
              for (RequestMetrics.ConnectionMetrics metric : attempt.connections) {
                handshakeDuration += metric.handshakeDuration;
                connectionDuration += metric.duration;
                if ((metric.address != null) && (metric.address.getAddress() != null))
                  arrayIps.put(metric.address.getAddress().getHostAddress());
              }
              for (RequestMetrics.ResponseTiming timing : attempt.responses) {
                startTime += timing.startTime;
                requestDuration += timing.requestDuration;
                duration += timing.duration;
                connectStart += timing.connectStart;
                responseDuration += timing.responseDuration;
                connectDuration += timing.connectDuration;
              }
            }

            StatsReporter.reportDetailed(
                requestId,
                sourceUrl,
                authMethod2,
                attempts,
                handshakeDuration,
                connectionDuration,
                attemptDuration,
                totalCallDuration,
                eventName,
                eventLabel,
                requestDuration,
                duration,
                startTime,
                responseDuration,
                connectDuration,
                connectStart,
                callId,
                status,
                tag);
          }
        });
    for (ActionFactory.Action event : pendingEvents)
      ReportService.getInstance().addProvider(event);
    pendingEvents.clear();
    boolean started = false;
    try {
      ReportService.getInstance().start(cls.getName());
      Bundle bundle = new Bundle();
      bundle.putInt(StringDecoder.decode(""), 4);
      ReportService.getInstance().addBundle(bundle);
      started = true;
    } catch (Exception exception) {
    }
    if (started) SessionTracker.register(application);
    return started;
  }
}
