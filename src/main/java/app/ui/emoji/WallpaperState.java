package app.ui.emoji;

import java.util.Date;

import app.util2.DateUtils;

// Day check for the daily share and ad counts that ShareAdGate keeps as "<millis>,<count>".
public final class WallpaperState {
    public static boolean isSameDay(long firstMillis, long secondMillis) {
        return DateUtils.isSameDay(new Date(firstMillis), new Date(secondMillis));
    }
}
