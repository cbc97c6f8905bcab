/*
 * Ad types that also present themselves through onShow.
 */
package ads.view2;

import ads.model.AdBase;

/**
 广告视图基类
 */
public abstract class AdViewBase extends AdBase {
    public abstract void onShow();
}
