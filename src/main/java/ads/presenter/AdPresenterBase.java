package ads.presenter;

import ads.listener.AdDismissListener;
import app.check.api.StatusProbe;

/**
 广告Presenter泛型基类
 */
public abstract class AdPresenterBase<T> extends AdPresenter<AdDismissListener, Object> implements StatusProbe {
}
