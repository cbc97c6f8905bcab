package crashkit.plugin.api;

import app.renrodex.CrashReport;

/**
 * A crash plugin: the handler asks each plugin in turn how to treat a crash, lets each add its entries
 * to the report, and tells each when the crashed process is about to end.
 */
public abstract class CrashPlugin {

    public enum CrashPluginResult {
        KILL_DELAYED, KILL_NOW, HANDLED, NOT_HANDLED
    }

    public CrashPluginResult onCrash(Thread thread, Throwable throwable) {
        return CrashPluginResult.NOT_HANDLED;
    }

    public void onReportCreated(CrashReport report, Thread thread, Throwable throwable) {
    }

    public void onRecover() {
    }
}
