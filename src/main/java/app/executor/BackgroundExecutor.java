package app.executor;

import android.os.HandlerThread;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import common.util.codec.StringDecoder;

public final class BackgroundExecutor {

    public static volatile BackgroundExecutor instance = null;

    /**
     * 用于存放后台任务的阻塞队列，容量为8。队列已满且线程数达到上限时，任务被拒绝。
     */
    public BlockingQueue<Runnable> workQueue = null;

    /**
     * 用于后台任务的线程池
     */
    public ThreadPoolExecutor threadPool = null;

    /**
     * 后台HandlerThread
     */
    public HandlerThread handlerThread;

    public BackgroundExecutor() {
        // 初始化线程队列及线程池
        workQueue = new LinkedBlockingQueue<>(8);
        String factoryName = StringDecoder.decode("");
        int priority = Process.THREAD_PRIORITY_BACKGROUND;
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(factoryName, priority);
        threadPool = new ThreadPoolExecutor(5, 16, 30, TimeUnit.SECONDS, workQueue, threadFactory);

        // 初始化HandlerThread对象
        handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
    }

    /**
     * 获取HandlerThread对象
     *
     * @return HandlerThread对象
     */
    public static HandlerThread getHandlerThread() {
        return getInstance().handlerThread;
    }

    /**
     * 获取BackgroundExecutor单例
     */
    public static BackgroundExecutor getInstance() {
        if (null == instance) {
            synchronized (BackgroundExecutor.class) {
                if (null == instance) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * 提交任务到线程池
     *
     * @return 如果成功，返回Future对象，如果失败，返回null
     */
    public Future<?> submit(Runnable runnable) {
        Future<?> future = null;
        try {
            future = threadPool.submit(runnable);
        } catch (RejectedExecutionException e) {
            // 任务被拒绝时返回null
        }
        return future;
    }

}
