package lib.base.common.navigation;

import android.content.Context;

/**
 * Opens a deep link; DeepLinkHolder holds the one that the app attaches at start.
 */
public interface IntentHandler {

    boolean open(Context context, String route, int flags, String url, boolean isVip);

    final class Defaults {
        public static boolean openUrl(IntentHandler handler, Context context, String route, int flags, String url,
                                      boolean isVip, int mask, Object marker) {
            if ((mask & 16) != 0) {
                isVip = false;
            }
            return handler.open(context, route, flags, url, isVip);
        }
    }
}
