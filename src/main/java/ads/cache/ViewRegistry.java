/*
 * Process-wide store of FrameLayouts keyed by string; the null check matters because the public
 * static field can be reassigned.
 */
package ads.cache;

import android.widget.FrameLayout;

import java.util.HashMap;

public class ViewRegistry {
    public static HashMap<String, FrameLayout> viewCache = new HashMap<>();

    public static void removeView(String str) {
        if (viewCache != null) {
            viewCache.remove(str);
        }
    }
}
