/*
 * Called with each bound view, and with null on destroy.
 */
package ads.nativead;

import android.view.View;

/**
 广告视图回调
 */
public abstract class ViewCallback {
    public abstract void onViewReady(View view);
}
