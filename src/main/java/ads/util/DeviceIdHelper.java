/*
 * Supplies device identifiers: getDeviceId reads the first entry from DeviceInfoProvider, and
 * getOaid asks MiitHelper. Both swallow exceptions and substitute the same fixed fallback string
 * when nothing usable comes back, so callers get a non-empty value except when getDeviceId returns
 * null.
 */
package ads.util;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bun.mittmdid.help.MiitHelper;

import ads.platform.device.DeviceInfoProvider;
import app.sdk.core.SdkFacade;
import app.ui.GlobalConfig;
import common.util.codec.StringDecoder;

public class DeviceIdHelper {

    static {
        StringDecoder.decode("JgMOGEUwGh8OAA==");
    }

    private static Set<String> deviceIdSet = Collections.synchronizedSet(new HashSet<>());

    public static String getDeviceId() {
        // When GlobalConfig reports a non-debug build, no lookup happens and null is returned.
        if (!GlobalConfig.isDebug()) return null;
        String deviceId = null;
        List<String> deviceIdList = null;
        try {
            deviceIdList = DeviceInfoProvider.getDeviceIdList(SdkFacade.getContext());
        } catch (Exception e) {

        }
        if (deviceIdList != null && deviceIdList.size() > 0) {
            deviceId = deviceIdList.get(0);
        }
        // Covers a thrown exception, a null or empty list, and an empty first entry alike.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = StringDecoder.decode("Q0c=");
        }

        return deviceId;
    }

    public static String getOaid() {
        String oaid = null;
        try {
            oaid = MiitHelper.getOAID();
        } catch (Exception e) {

        }
        // A null result, an empty result and one specific sentinel value all map to the fallback.
        if (oaid == null || oaid.length() < 1 || oaid.equals(StringDecoder.decode("IFkj"))) {
            oaid = StringDecoder.decode("Q0c=");
        }
        return oaid;
    }
}
