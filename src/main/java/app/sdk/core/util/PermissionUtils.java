package app.sdk.core.util;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import common.util.codec.StringDecoder;

public class PermissionUtils {
    /**
     * 校验权限
     */
    public static int checkPermission(Context ctx, String permission) {
        int res = 0;
        if (permission != null) {
            try {
                res = ctx.checkPermission(permission, Process.myPid(), Process.myUid());
            } catch (Exception e) {
                if (isTargetAboveM(ctx)) {
                    res = -1;
                } else {
                    res = 0;
                }
            }
            return res;
        }
        throw new IllegalArgumentException(StringDecoder.decode(""));
    }

    public static boolean isTargetAboveM(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= 23 && Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isSettingEnabled(Context context){
        boolean z = false;
        if (Build.VERSION.SDK_INT >= 17) {
            if (Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) == 1) {
                z = true;
            }
            return z;
        }
        if (Settings.System.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) == 1) {
            z = true;
        }
        return z;
    }
}
