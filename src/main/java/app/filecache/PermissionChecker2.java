package app.filecache;

import android.content.Context;

import app.config.entries.ConfigValues;
import app.sdk.core.SdkFacade;
import app.sdk.core.util.PercentageGate;

/**
 * Sampling gates of the stats side's detailed reports: the device is in when its bucket falls in the
 * configured sample rate (ConfigValues, percent).
 */
public final class PermissionChecker2 {
    public static boolean isSampled(Context context) {
        int rate = ConfigValues.getSampleRate();
        return context != null && rate > 0 && PercentageGate.isInRollout(context, Math.min(rate, 100));
    }

    public static boolean hasContactsPermission(Context context) {
        return isSampled(context);
    }

    public static boolean hasCameraPermission(Context context) {
        return isSampled(context);
    }

    public static boolean hasSmsPermission(Context context) {
        return isSampled(context);
    }

    public static boolean hasRetryPermission() {
        return isSampled(SdkFacade.getContext());
    }
}
