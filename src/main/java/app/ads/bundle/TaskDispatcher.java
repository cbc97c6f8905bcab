package app.ads.bundle;

import ads.util.ExecutorFactory;
import common.util.codec.StringDecoder;

/**
 * 任务调度器
 *
 */
public class TaskDispatcher {

    static {
        StringDecoder.decode("");
    }

    public static void dispatch(final ReportTask task) {
        if (task == null) {
            return;
        }

        ExecutorFactory.INSTANCE.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();

                    task.clearExtras();
                } catch (Throwable t) {
                    // ignore
                }
            }
        });
    }

}
