package app.ads.bundle;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import remote.prefs.RemotePrefs;
import common.util.codec.StringDecoder;

/**
 * 任务触发次数记录
 */
public class DailyQuota {

    public static final String prefsFile = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /** 总计数量 */
    public static final String totalKey = StringDecoder.decode("");
    /** 今日数量 */
    public static final String dailyKey = StringDecoder.decode("");
    /** 时间记录 */
    public static final String timeKey = StringDecoder.decode("");

    /**
     * 将任务的触发的时间点记录，用于计量
     */
    public static void writeLastTime(Context context, long time) {
        RemotePrefs.putLong(context, prefsFile, timeKey, time);
    }

    /**
     * 写入总计数量（所有时间段）
     */
    public static void writeTotalCount(Context context, int total) {
        RemotePrefs.putInt(context, prefsFile, totalKey, total);
    }

    /**
     * 累加当日数量，跨天时先清零
     */
    public static int addDailyCount(Context context, int add) {
        long now = System.currentTimeMillis();
        long readLastTime = readLastTime(context);
        if (!isSameDay(new Date(readLastTime), new Date(now))) {
            writeDailyCount(context, 0);
        }
        int dailyCount = RemotePrefs.getInt3(context, prefsFile, dailyKey, 0) + add;
        writeDailyCount(context, dailyCount);
        return dailyCount;
    }

    /**
     * 写入当日数量，并记录当前时间
     */
    public static void writeDailyCount(Context context, int daily) {
        writeLastTime(context, System.currentTimeMillis());
        RemotePrefs.putInt(context, prefsFile, dailyKey, daily);
    }

    /**
     * 累加总计数量
     */
    public static int addTotalCount(Context context, int add) {
        int total = RemotePrefs.getInt3(context, prefsFile, totalKey, 0) + add;
        writeTotalCount(context, total);
        return total;
    }

    /**
     * 上次触发任务的时间点，用于计量
     */
    public static long readLastTime(Context context) {
        return RemotePrefs.getLong3(context, prefsFile, timeKey, 0);
    }

    /**
     * 判断是否同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) { // 如果年相等
            int d1 = c1.get(Calendar.DAY_OF_YEAR);
            int d2 = c2.get(Calendar.DAY_OF_YEAR);
            if ((d1 - d2) == 0) {
                return true;
            }
        }
        return false;
    }

}
