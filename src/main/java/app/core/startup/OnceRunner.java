package app.core.startup;

import com.common.app.Attribution;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnceRunner {
    public static final OnceRunner INSTANCE = new OnceRunner();
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static final ReentrantLock lock = new ReentrantLock();

    public final void runOnce(Attribution.Type state, Function1<? super Attribution.Type, Unit> block) {
        // Run the block only once per process.
        Lock lock = OnceRunner.lock;
        lock.lock();
        try {
            if (started.get()) {
                return;
            }
            started.compareAndSet(false, true);
        } finally {
            lock.unlock();
        }
        block.invoke(state);
    }
}
