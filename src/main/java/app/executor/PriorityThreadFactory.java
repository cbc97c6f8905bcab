package app.executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {

    /**
     * 线程池线程名称前缀
     */
    public final String namePrefix;

    /**
     * 线程优先级
     */
    public final int priority;

    /**
     * 自增线程编号
     */
    public final AtomicInteger threadCounter = new AtomicInteger();

    public PriorityThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(task, namePrefix + "-" + threadCounter.getAndIncrement()) {
            @Override
            public void run() {
                // 设置线程优先级
                Process.setThreadPriority(priority);
                super.run();
            }
        };
    }

}
