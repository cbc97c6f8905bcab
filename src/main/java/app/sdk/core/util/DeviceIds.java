package app.sdk.core.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identifiers.
 */
public final class DeviceIds {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
