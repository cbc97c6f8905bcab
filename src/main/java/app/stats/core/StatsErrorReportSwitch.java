package app.stats.core;

import common.util.codec.StringDecoder;

/** The setting that switches the stats side's own error reports. */
public final class StatsErrorReportSwitch {
    public static final String flagKey = StringDecoder.decode("");
}
