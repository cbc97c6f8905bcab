package app.filecache;

/** Compares an accumulated usage time (ms) with the report intervals' thresholds. */
public final class TimeWindowChecker {
    public static boolean isUnderOneMinute(long millis) {
        return millis < 60000L;
    }

    public static boolean isUnderFiveMinutes(long millis) {
        return millis < 300000L;
    }

    public static boolean isUnderTwoHours(long millis) {
        return millis < 7200000L;
    }
}
