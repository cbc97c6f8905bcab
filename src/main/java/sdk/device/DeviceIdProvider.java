package sdk.device;

import android.content.Context;

import app.core.DeviceInfoManager;

/**
 * Synchronized on the class, so concurrent callers run one at a time.
 */
public class DeviceIdProvider {

    public synchronized static String getDeviceId(Context context) {
        return DeviceInfoManager.getDeviceInfo(context);
    }

}
