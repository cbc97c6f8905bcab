package ads.view2;

import app.check.api.StatusProbe;

/**
 广告视图泛型扩展
 */
public abstract class AdViewTyped<T> extends AdViewBase implements StatusProbe {
    /**
     * Tears the ad view down.
     */
    public abstract void onDestroy();
}
