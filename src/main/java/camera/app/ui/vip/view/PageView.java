package camera.app.ui.vip.view;

public interface PageView {
    void onRetry();
    void onRefresh();
}
