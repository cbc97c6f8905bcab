/*
 * Declares readiness, show, listener and destroy steps on top of AdBase for subclasses to
 * implement.
 */
package ads.presenter;

import ads.listener.AdDismissListener;
import ads.model.AdBase;

/**
 广告Presenter基类
 */
public abstract class AdPresenter<EventListener extends AdDismissListener, Parmeter> extends AdBase {
    public abstract boolean isReady();

    public abstract void onShow();

    public abstract void setListener(AdDismissListener eventListener);

    public abstract void onDestroy();
}
