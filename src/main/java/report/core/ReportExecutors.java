package report.core;

import java.util.concurrent.Executor;

import app.executor.BackgroundExecutor;

/** Where the stats side runs its background work. */
public final class ReportExecutors {
    public static final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            BackgroundExecutor.getInstance().submit(command);
        }
    };
}
