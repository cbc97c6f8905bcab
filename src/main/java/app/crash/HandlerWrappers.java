package app.crash;

import android.util.Log;
import android.util.Printer;

import app.crash.base.AppConfig;
import app.renrodex.CrashHandler;
import app.util.CrashUtils.CrashLevel;

/**
 * Handlers put around the default uncaught-exception handler.
 */
public final class HandlerWrappers {

    /** Debug builds: prints each crash to the logger before the handler takes it. */
    public static Thread.UncaughtExceptionHandler wrapWithFilter(Thread.UncaughtExceptionHandler handler, Printer logger) {
        return new Filter(handler, logger);
    }

    /**
     * Around a default handler that another library set after the crash handler: a crash that reaches it is
     * first reported as WRAPPED, then passed on. Around the crash handler itself it only passes crashes on.
     */
    public static Thread.UncaughtExceptionHandler wrapWithConfig(final Thread.UncaughtExceptionHandler wrapped, final AppConfig config) {
        return new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                CrashHandler handler = CrashHandler.instance;
                if (!(wrapped instanceof CrashHandler) && !(wrapped instanceof Filter) && handler != null && config.isEnabled()) {
                    try {
                        handler.dispatch(handler.createReport(thread, throwable), CrashLevel.WRAPPED);
                    } catch (Throwable ignore) {
                    }
                }
                wrapped.uncaughtException(thread, throwable);
            }
        };
    }

    public static final class Filter implements Thread.UncaughtExceptionHandler {
        public final Thread.UncaughtExceptionHandler handler;
        public final Printer logger;

        public Filter(Thread.UncaughtExceptionHandler handler, Printer logger) {
            this.handler = handler;
            this.logger = logger;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            logger.println(Log.getStackTraceString(throwable));
            handler.uncaughtException(thread, throwable);
        }
    }
}
