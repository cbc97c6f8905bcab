/*
 * Same-calendar-day tests for Calendar and Date pairs, with Guava null checks up front.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Preconditions;

import java.util.Calendar;
import java.util.Date;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DateUtils {
    /**
     * Returns whether two {@link Calendar} correspond to the same day.
     */
    public static boolean isSameDay(@NonNull Calendar cal1, @NonNull Calendar cal2) {
        Preconditions.checkNotNull(cal1);
        Preconditions.checkNotNull(cal2);
        // All three fields must match: DAY_OF_YEAR alone would treat 5 March of two different
        // years as equal, and ERA separates years that share a number across BC and AD.
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns whether two {@link Date} correspond to the same day.
     */
    public static boolean isSameDay(@NonNull Date date1, @NonNull Date date2) {
        Preconditions.checkNotNull(date1);
        Preconditions.checkNotNull(date2);
        // Both dates are read in the default time zone and locale, so 23:30 and 00:30 the next
        // morning give different DAY_OF_YEAR values and return false, and the result can change
        // with the device's zone.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }
}
