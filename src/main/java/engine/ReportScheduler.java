package engine;

import app.sync.RetryScheduler;

/** Starts the uploads' retry: the stored events are sent again once they waited long enough. */
public final class ReportScheduler {
    public static volatile RetryScheduler scheduler;

    public static synchronized void start() {
        if (scheduler == null) {
            scheduler = RetryScheduler.create();
        }
        scheduler.sendRetry(0);
    }
}
