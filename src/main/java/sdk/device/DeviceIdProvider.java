/*
 * Supplies a device identifier by delegating to the shared DeviceInfo instance, with calls
 * serialized on the class lock.
 */
package sdk.device;

import android.content.Context;

import app.sdk.core.util.DeviceInfo;

public class DeviceIdProvider {

    public synchronized static String getDeviceId(Context context) {
        return DeviceInfo.INSTANCE.getDeviceId(context);
    }

}
