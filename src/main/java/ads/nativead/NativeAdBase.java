/*
 * Adds a public visibility flag, read through a final getter.
 */
package ads.nativead;

import ads.model.AdBase;

/**
 原生广告基类
 */
public abstract class NativeAdBase extends AdBase {
    public boolean visibleFlag;

    public final boolean isVisibleFlag() {
        return this.visibleFlag;
    }
}
