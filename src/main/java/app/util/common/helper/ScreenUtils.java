package app.util.common.helper;

import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import app.sdk.core.SdkFacade;

public final class ScreenUtils {

    public static int getScreenWidth() {
        final WindowManager windowManager = (WindowManager) SdkFacade.getContext().getSystemService("window");
        if (windowManager == null) {
            return -1;
        }
        final Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }
}
