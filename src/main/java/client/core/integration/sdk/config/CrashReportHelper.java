/*
 * Builds the crash-reporting config for the application, attaches two plugins and starts
 * CrashReporter. The first plugin swallows two known exception messages from background threads
 * and reports them itself. Everything else falls through to DefaultCrashPlugin. The crash upload
 * URL comes from base_host.prop, with a built-in default.
 */
package client.core.integration.sdk.config;

import android.app.Application;
import android.os.Looper;

import com.qq.e.R;

import app.crash.base.AppConfig;
import app.crash2.CrashReporter;
import app.renrodex.CrashReport;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;
import client.core.integration.crash.DefaultCrashPlugin;
import crashkit.plugin.api.CrashPlugin;

/**
 * Crash report configurator.
 */
public class CrashReportHelper {

    public static void setup(Application application) {
        // create crash info instance
        AppConfig appInfoToCrashUtils = new AppConfig(application, application.getString(R.string.app_name), "1.0.0.101.1017", 1, true) {

            @Override
            public String getCrashUrl() {
                return CrashReportHelper.getCrashUrl();
            }

            @Override
            public String getChannelId() {
                return SdkFacade.getChannel();
            }

            @Override
            public String getChannelName() {
                return SdkFacade.getChannelName();
            }


        };

        appInfoToCrashUtils.addPlugin(new CrashPlugin() {

            @Override
            public CrashPluginResult onCrash(Thread thread, Throwable throwable) {
                // Crashes on the main thread are never swallowed here; only throwables on other
                // threads are checked.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    String message = throwable.getMessage();
                    // Both messages must also pass the stack-frame check below, so a matching
                    // message thrown outside that package is not swallowed.
                    if (message != null && (message.contains("Results have already been set") || message.contains("Attempt to invoke interface method 'void com.google.android.gms.ads.internal.webview.i.d()' on a null object reference"))) {
                        StackTraceElement[] stackTrace = throwable.getStackTrace();
                        // Only swallowed when the top frame of the thrown exception is inside
                        // com.google.android.gms; otherwise the next plugin sees it.
                        if (stackTrace.length > 0 && stackTrace[0].toString().contains("com.google.android.gms")) {
                            reportHandled(throwable);
                            return CrashPluginResult.HANDLED;
                        }
                    }
                }
                return CrashPluginResult.NOT_HANDLED;
            }

            @Override
            public void onReportCreated(CrashReport crashReport, Thread thread, Throwable throwable) {
            }

            public final void reportHandled(Throwable th) {
                // A swallowed throwable is still sent as a report through CrashReporter, so it
                // stays visible in reporting.
                CrashReporter.report(th);
            }
        });

        // Added second, so it only sees throwables the filter above returns NOT_HANDLED for.
        appInfoToCrashUtils.addPlugin(new DefaultCrashPlugin());

        // Init runs after both plugins are added, so the config it receives already holds both of
        // them.
        CrashReporter.init(application, appInfoToCrashUtils);

    }

    public static String getCrashUrl() {
        return SyncFacade.getStringWithDefault("base_host.prop", "crash_url", "https://crash.service.example/xspv.php");
    }
}
