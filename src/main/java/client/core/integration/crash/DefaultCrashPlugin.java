package client.core.integration.crash;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.crash.report.collect.ActivityCollector;
import app.crash.report.collect.ActivityTracker;
import app.crash.report.collect.CrashFileWriter;
import app.crash.report.collect.CrashHandlerDelegate;
import app.crash.report.collect.CrashInfoCollector;
import app.crash.report.collect.DisplayInfoCollector;
import app.crash.report.collect.ExternalCacheUploader;
import app.crash.report.collect.LogcatCollector;
import app.crash.report.collect.StorageInfoCollector;
import app.renrodex.CrashReport;
import app.sdk.core.SdkFacade;
import crashkit.plugin.api.CrashPlugin;

/**
 * The app's default plugin: the report collectors, created with the app when the crash reporter is set up
 * (the activity trackers start listening then). Each collector adds its entries to a report; the first of
 * them that decides a crash decides it for all.
 */
public class DefaultCrashPlugin extends CrashPlugin implements CrashInfoCollector.ChannelProvider {
    public final List<CrashPlugin> collectors = new ArrayList<>();

    public DefaultCrashPlugin() {
        Application application = SdkFacade.getApplication();
        collectors.add(new CrashInfoCollector(application, this));
        collectors.add(new ActivityCollector(application));
        collectors.add(ActivityTracker.register(application));
        collectors.add(new DisplayInfoCollector(application));
        collectors.add(new StorageInfoCollector());
        collectors.add(new LogcatCollector());
        collectors.add(new ExternalCacheUploader(application));
        collectors.add(new CrashFileWriter());
        collectors.add(new CrashHandlerDelegate());
    }

    @Override
    public CrashPluginResult onCrash(Thread thread, Throwable throwable) {
        for (CrashPlugin collector : collectors) {
            CrashPluginResult result = collector.onCrash(thread, throwable);
            if (result != CrashPluginResult.NOT_HANDLED) {
                return result;
            }
        }
        return CrashPluginResult.NOT_HANDLED;
    }

    @Override
    public void onReportCreated(CrashReport report, Thread thread, Throwable throwable) {
        for (CrashPlugin collector : collectors) {
            try {
                collector.onReportCreated(report, thread, throwable);
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public void onRecover() {
        for (CrashPlugin collector : collectors) {
            collector.onRecover();
        }
    }

    @Override
    public String getChannelId() {
        return SdkFacade.getChannel();
    }

    /** The app names no signed-in user to the crash reporter. */
    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getAppKey() {
        return SdkFacade.getAppId2();
    }

    /** The time of the report, in seconds: the report's session is measured from the start to it. */
    @Override
    public String getSessionId() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
