package engine;

import android.os.Bundle;

import app.stats.channel.StatsReporter;
import report.core.ReportService;

/** Reports the hub's start event; with flush the queued events are sent now. */
public final class BundleSync {
    public static void run(Bundle bundle, boolean flush) {
        StatsReporter.getInstance().logWithBundle(84066677, bundle);
        if (flush) {
            ReportService.getInstance().flush();
        }
    }
}
