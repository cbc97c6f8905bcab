package app.crash.report.collect;

import app.crash2.CrashCallback;
import app.crash2.CrashHandler;
import app.crash.report.CrashReport;

public class CrashHandlerDelegate extends CrashHandler {
    public CrashCallback delegate;

    @Override
    public void onCrash(CrashReport data, Thread t, Throwable e) {
        CrashCallback callback = delegate;
        if (callback != null)
            callback.onReset();
    }

    @Override
    public CrashPluginResult decideHandling(Thread thread, Throwable exception) {
        CrashCallback callback = delegate;
        if (callback != null) {
            if (callback.onUncaught(thread, exception)) {
                return CrashPluginResult.HANDLED;
            }
        }
        return CrashPluginResult.UNHANDLED;
    }
}
