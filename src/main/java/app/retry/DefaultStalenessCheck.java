package app.retry;

import app.filecache.PrefsStore;

/** Stale when the last counters report is more than 30 minutes ago (or in the future). */
public class DefaultStalenessCheck implements StalenessCheck {
    @Override
    public boolean isStale() {
        long interval = System.currentTimeMillis() - PrefsStore.getLastSessionTime();
        return interval > 1800000L || interval < 0;
    }
}
