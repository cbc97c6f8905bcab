package app.crash.report.collect;

import app.crash2.CrashCallback;
import crashkit.plugin.api.CrashPlugin;
import app.renrodex.CrashReport;

public class CrashHandlerDelegate extends CrashPlugin {
    public CrashCallback delegate;

    @Override
    public void onReportCreated(CrashReport data, Thread t, Throwable e) {
        CrashCallback callback = delegate;
        if (callback != null)
            callback.onReset();
    }

    @Override
    public CrashPluginResult onCrash(Thread thread, Throwable exception) {
        CrashCallback callback = delegate;
        if (callback != null) {
            if (callback.onUncaught(thread, exception)) {
                return CrashPluginResult.HANDLED;
            }
        }
        return CrashPluginResult.NOT_HANDLED;
    }
}
