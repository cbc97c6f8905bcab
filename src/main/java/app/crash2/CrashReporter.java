package app.crash2;

import android.app.Application;
import android.os.Build;

import org.hera.crash.ndk.ANRCapture;

import app.renrodex.CrashHandler;

public final class CrashReporter {

    public static void init(Application appContext, CrashUtils crashUtils) {
        CrashHandler.install(crashUtils);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            ANRCapture.nativeInit();
        }
    }

    public static void start() {
        CrashHandler.start();
    }

    public static boolean isSuppressed(String callerClass) {
        return CrashHandler.isSuppressed(callerClass);
    }

    public static void report(Throwable e) {
        CrashHandler.report(e);
    }

}
