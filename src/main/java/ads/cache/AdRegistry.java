/*
 * Process-wide store of ad containers keyed by string; takeAd removes and returns an entry, giving
 * null when the key is absent.
 */
package ads.cache;

import java.util.HashMap;

public class AdRegistry {
    public static HashMap<String, AdContainer> adCache = new HashMap<String, AdContainer>();

    public static void removeAd(String str) {
        adCache.remove(str);
    }

    public static AdContainer takeAd(String str) {
        return adCache.remove(str);
    }
}
