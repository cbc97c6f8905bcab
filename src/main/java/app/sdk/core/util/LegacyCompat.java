package app.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Intent links that point into this app itself: they open in place, with the page's window animations,
 * instead of going through the system's chooser; as from a browser, only at what the app opens to browsers, at
 * no named component.
 */
public final class LegacyCompat {

    public static boolean isSupported(String url) {
        return url != null && url.startsWith("intent:");
    }

    public static boolean checkPackageFlags(Context context, String url, boolean newTask, int enterAnim, int exitAnim) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            return false;
        }
        if (!context.getPackageName().equals(intent.getPackage())) {
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        if (newTask && !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            return false;
        }
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
        return true;
    }
}
