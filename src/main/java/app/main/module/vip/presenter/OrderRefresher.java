/*
 * Keeps the page counter for order loading and starts RefreshOrderCoroutine in its scope.
 * onRefresh reloads from page 1, while onRetry advances the counter by one before loading.
 */
package app.main.module.vip.presenter;

import app.core.base.lifecycle.ui.ScopedObserver;
import camera.app.ui.vip.view.PageView;

/**
 * 订单刷新器
 */
public class OrderRefresher extends ScopedObserver implements PageView {
    // 请求的页码
    public int counter = 1;

    /**
     * These static accessors let the coroutine classes read and write counter.
     */
    public static final int getCounter(OrderRefresher refresher) {
        return refresher.counter;
    }

    public static final void setCounter(OrderRefresher refresher, int counter) {
        refresher.counter = counter;
    }

    public final void refresh(boolean isRetry) {
        launch(new RefreshOrderCoroutine(isRetry, this, null));
    }

    @Override
    public void onRetry() {
        refresh(true);
    }

    @Override
    public void onRefresh() {
        refresh(false);
    }
}
