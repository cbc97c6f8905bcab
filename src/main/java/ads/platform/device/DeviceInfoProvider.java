package ads.platform.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's ids, first the Android id; empty when the device gives none.
 */
public class DeviceInfoProvider {

    public static List<String> getDeviceIdList(Context context) {
        List<String> ids = new ArrayList<>();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            ids.add(androidId);
        }
        return ids;
    }
}
