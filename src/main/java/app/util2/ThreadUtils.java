/*
 * Shared background pool plus a main-looper Handler, with helpers to run work off the main thread
 * or post it back to the main thread.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    /**
     * At least 5 threads: 4 cores gives 5, 8 cores gives 8.
     */
    public final static int corePoolSize = Math.max(Runtime.getRuntime().availableProcessors(), 5);
    /**
     * Core and max sizes are equal, so the pool never grows beyond corePoolSize and the 30-second
     * keep-alive has no effect on core threads; once all threads are busy and 128 tasks are
     * queued, submit and execute throw RejectedExecutionException under the default abort policy.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128));
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; from any other thread
        // it is queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * The pool thread only posts, so the runnable itself always runs on the main thread, after one
     * pass through the pool queue and one through the main looper.
     */
    public static void executeThenPostToMain(final Runnable runnable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(runnable);
            }
        });
    }

}
