package app.crash2;

import android.app.Application;
import android.os.Build;

import org.hera.crash.ndk.ANRCapture;

import app.crash.base.AppConfig;
import app.renrodex.CrashHandler;

public final class CrashReporter {

    public static void init(Application appContext, AppConfig crashUtils) {
        CrashHandler.install(crashUtils);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            ANRCapture.nativeInit();
        }
    }

    public static void start() {
        CrashHandler.wrapDefaultHandler();
    }

    public static boolean isSuppressed(String callerClass) {
        return CrashHandler.isSkippedProcess(callerClass);
    }

    public static void report(Throwable e) {
        CrashHandler.report(e);
    }

}
