package core.stats;

import android.os.Bundle;

// An update event for the stats side: its name and values.
public final class AnalyticsEvent {
    public final String name;
    public final Bundle values = new Bundle();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public static AnalyticsEvent create(String name, String environment, String installer, long reportTime, int versionCode, String packageName) {
        AnalyticsEvent e = new AnalyticsEvent(name);
        e.values.putString("environment", environment);
        e.values.putString("installer", installer);
        e.values.putLong("report_time", reportTime);
        e.values.putInt("version_code", versionCode);
        e.values.putString("package", packageName);
        return e;
    }

    public static AnalyticsEvent createResult(String name, int value, long id, int expected, boolean actual, int extra) {
        AnalyticsEvent e = new AnalyticsEvent(name);
        e.values.putInt("value", value);
        e.values.putLong("id", id);
        e.values.putInt("expected", expected);
        e.values.putBoolean("actual", actual);
        e.values.putInt("extra", extra);
        return e;
    }
}
