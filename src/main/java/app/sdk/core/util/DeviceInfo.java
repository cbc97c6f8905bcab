package app.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

/**
 * The device and app facts that a web page may ask for (JsBridge.getInfo), as a query string.
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
        Log.i("DeviceInfo", message + " " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT);
    }

    public String getDeviceId(Context context) {
        return DeviceIds.getAndroidId(context);
    }

    public String getInfoQuery(Context context) {
        Uri.Builder query = new Uri.Builder()
                .appendQueryParameter("brand", Build.BRAND)
                .appendQueryParameter("model", Build.MODEL)
                .appendQueryParameter("sdk", String.valueOf(Build.VERSION.SDK_INT))
                .appendQueryParameter("lang", Locale.getDefault().toLanguageTag())
                .appendQueryParameter("pkg", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            query.appendQueryParameter("vn", info.versionName)
                    .appendQueryParameter("vc", String.valueOf(info.versionCode));
        } catch (Exception e) {
        }
        return query.build().getEncodedQuery();
    }
}
