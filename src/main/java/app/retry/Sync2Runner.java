package app.retry;

import android.os.Bundle;

import app.policy.RetryPolicy;
import app.sync.RetryScheduler;
import common.util.codec.StringDecoder;
import report.core.ReportService;

/** Runs a retry that RetryScheduler scheduled: the stored events are sent when its check finds them stale. */
public class Sync2Runner {
    public void sync2(Bundle data, RetryScheduler scheduler) {
        RetryPolicy policy = data.getParcelable(StringDecoder.decode(""));
        if (policy == null || policy.check.isStale()) {
            ReportService.getInstance().flush();
        }
    }
}
