package app.threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory  implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this(threadName, 0);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(r);
        thread.setName(threadName);
        return thread;
    }

    // The second argument is accepted but not used.
    public NamedThreadFactory(String threadName, int extra) {
        this.threadName = threadName;
    }
}
