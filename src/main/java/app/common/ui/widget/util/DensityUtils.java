/*
 * Converts dp to whole pixels using the system display density, rounding: 3dp at density 1.5 gives
 * 5.
 */
package app.common.ui.widget.util;

import android.content.res.Resources;

/**
 * 获取屏幕分辨率的密度.
 */
public final class DensityUtils {

    /** dp 和 px 转换. */
    public static final int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }
}
