/*
 * Builds bounded thread pools; executor is the shared static pool, created with 2 core and 20
 * maximum threads.
 */
package ads.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.threads.NamedThreadFactory;
import common.util.codec.StringDecoder;

public class ExecutorFactory {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    public static final ThreadPoolExecutor executor = createExecutor(StringDecoder.decode("BgMOGEYJAREFFhlIDBcBGAwXAQMMFw=="), 2, 20);

    // Bounded queue of 10; tasks beyond capacity are discarded by DiscardHandler.
    public static ThreadPoolExecutor createExecutor(String name, int core, int max) {
        // A zero keep-alive ends threads above the core count as soon as they go idle; with 2 core
        // threads, 20 maximum and a queue of 10, up to 30 tasks are held at once and the 31st is
        // dropped.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(core, max, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(10), new NamedThreadFactory(name), new DiscardHandler());
        return executor;
    }
}
